package cn.rensatix.app

import cn.cymenia.app.features.authentication.setting.address.UpdateAddressViewModel

/** Builds the address-list use case over the view model's repository on its first use. */
class AddressListUseCaseFactory(private val model: UpdateAddressViewModel) : Function0<AddressQuery> {
    override fun invoke(): AddressQuery = AddressQuery(model.repository)
}
