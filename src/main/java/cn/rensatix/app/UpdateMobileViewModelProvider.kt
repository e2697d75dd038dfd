/*
 * Function object that wraps the view model's mobileApi in a new MobileApi on each call.
 */
package cn.rensatix.app

import cn.cymenia.app.features.authentication.setting.vm.UpdateMobileViewModel

class UpdateMobileViewModelProvider(
    private val viewModel: UpdateMobileViewModel
) : () -> MobileApi {

    override fun invoke(): MobileApi {
        return MobileApi(viewModel.mobileApi)
    }
}
