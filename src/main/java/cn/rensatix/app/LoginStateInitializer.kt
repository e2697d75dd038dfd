/*
 * Factory that builds a new CodeLoginApi from the login view model's apiService on each call.
 */
package cn.rensatix.app

import cn.cymenia.app.features.authentication.login.LoginViewModel

class LoginStateInitializer(private val viewModel: LoginViewModel) : () -> CodeLoginApi {
    override fun invoke(): CodeLoginApi {
        return CodeLoginApi(viewModel.apiService)
    }
}
