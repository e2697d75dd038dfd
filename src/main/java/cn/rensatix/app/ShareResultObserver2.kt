/*
 * When a share result arrives, clears the login manager's pending flag and ignores the response
 * contents.
 */
package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.webview.WebViewModel
import cn.cymenia.domin.bean.base.BaseResponse

class ShareResultObserver2(private val webViewModel: WebViewModel,viewModel:BaseViewModel) :
    BaseObserver<BaseResponse>(viewModel){
    override fun handleResult(result: BaseResponse) {
        LoginManager.getInstance().setPending(false)
    }
}
