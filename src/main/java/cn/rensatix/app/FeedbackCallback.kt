package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.feedback.FeedbackViewModel
import cn.cymenia.domin.bean.base.BaseResponse

/** Reports a stored feedback through the view model's message state. */
class FeedbackCallback(val viewModel: FeedbackViewModel, model: BaseViewModel) : BaseResponseObserver<BaseResponse>(model) {
    override fun onSuccess(response: BaseResponse) {
        viewModel.showMessage(response.msg)
    }
}
