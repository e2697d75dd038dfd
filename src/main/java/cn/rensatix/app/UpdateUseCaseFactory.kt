package cn.rensatix.app

import cn.cymenia.app.features.authentication.setting.address.UpdateAddressViewModel

class UpdateUseCaseFactory(private val model: UpdateAddressViewModel) :
    Function0<UpdateAddressUseCase> {
    /**
     * Each invoke builds a new UpdateAddressUseCase from the view model's current repository.
     */
    override fun invoke(): UpdateAddressUseCase {
        return UpdateAddressUseCase(model.repository)
    }
}
