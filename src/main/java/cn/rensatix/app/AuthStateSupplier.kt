package cn.rensatix.app

import cn.cymenia.app.features.authentication.AuthVM

/** Builds the unbind request of the account security screen over the view model's user repository. */
class AuthStateSupplier(private val authVM: AuthVM) : () -> SmsRepository {
    override fun invoke(): SmsRepository = SmsRepository(authVM.apiService)
}
