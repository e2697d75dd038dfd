package cn.rensatix.app

import cn.cymenia.app.features.authentication.AuthVM

/** Builds the WeChat binding request over the view model's user repository. */
class UserInfoRepoInit(private val authVM: AuthVM) : () -> BindWxUseCase {
    override fun invoke(): BindWxUseCase = BindWxUseCase(authVM.apiService)
}
