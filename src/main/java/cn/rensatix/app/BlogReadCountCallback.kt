/*
 * Takes the answer to a read-count request through BaseObserver and passes nothing on: no LiveData
 * is set and the result is dropped.
 */
package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse

/** Receives the read-count answer; nothing is posted back. */
class BlogReadCountCallback(
    private val model: BlogManagerViewModel,
    viewModel: BaseViewModel
) : BaseObserver<ObjectResponse<BaseResponse>>(viewModel) {
    /**
     * Answers false when BaseObserver asks whether to show a message for this call.
     */
    override fun shouldShowMessage(): Boolean = false

    override fun handleResult(result: ObjectResponse<BaseResponse>) {}
}
