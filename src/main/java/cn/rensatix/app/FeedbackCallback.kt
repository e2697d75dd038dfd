package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.feedback.FeedbackViewModel
import cn.cymenia.domin.bean.base.BaseResponse

/** Shows the answer's message once a feedback is stored. */
class FeedbackCallback(val viewModel: FeedbackViewModel, model: BaseViewModel) : BaseResponseObserver<BaseResponse>(model) {
    override fun onSuccess(response: BaseResponse) {
        response.msg.showToast0()
    }
}
