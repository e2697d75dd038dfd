package cn.rensatix.app

import cn.cymenia.app.features.authentication.AuthVM

/** Builds the Taobao unbind request of the settings screen over the view model's user repository. */
class PasswordRepoInit(private val authVM: AuthVM) : () -> PasswordRepository {
    override fun invoke(): PasswordRepository = PasswordRepository(authVM.apiService)
}
