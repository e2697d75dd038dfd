/*
 * Supplier that builds a new DelAddressUseCase on each call, using the view model's repository.
 */
package cn.rensatix.app

import cn.cymenia.app.features.authentication.setting.address.UpdateAddressViewModel

class UpdateAddressFactory(private val model: UpdateAddressViewModel)
    : Function0<DelAddressUseCase> {

    override fun invoke(): DelAddressUseCase {
        return DelAddressUseCase(model.repository)
    }
}
