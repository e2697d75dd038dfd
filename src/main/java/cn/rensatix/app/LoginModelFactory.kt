/*
 * Supplier that builds a new UserInfoUseCase from the login view model's API service on every
 * call.
 */
package cn.rensatix.app

import cn.cymenia.app.features.authentication.login.LoginViewModel

/**
 * 工厂函数，为 LoginViewModel 创建自定义含 UserInfoUseCase 实例的提供方
 */
class LoginModelFactory(private val viewModel: LoginViewModel) : Function0<UserInfoUseCase> {
    override fun invoke(): UserInfoUseCase {
        return UserInfoUseCase(viewModel.apiService)
    }
}
