/*
 * Function object that builds a new RegisterUseCase from the view model's repository on each call.
 */
package cn.rensatix.app

import cn.cymenia.app.features.authentication.register.RegisterViewModel

class RegisterViewModelProvider(
    private val viewModel: RegisterViewModel
) : () -> RegisterUseCase 
{

    override fun invoke(): RegisterUseCase {
        return RegisterUseCase(viewModel.repository  )
    }
}
