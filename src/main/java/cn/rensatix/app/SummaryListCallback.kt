/*
 * Carries the message summary request's outcome to the LiveData: response.data on success, or an
 * error with no message on failure.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.msg.MessageVM
import cn.cymenia.domin.bean.user.GetMessageSummaryBean

/** Posts the message summary rows to the view model's LiveData, or an error. */
class SummaryListCallback(
    val viewModel: MessageVM,
    private val liveData: MutableLiveData<Resource<List<GetMessageSummaryBean>>>,
    model: BaseViewModel
) : BaseResponseObserver<ListResponse<GetMessageSummaryBean>>(model) {
    override fun onSuccess(response: ListResponse<GetMessageSummaryBean>) {
        // Assigning value needs the main thread; UseCase.execute observes on the main thread
        // before this callback runs.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
