/*
 * Passes the result of a withdrawal submission to the given LiveData as a Resource that holds the
 * server's message text.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.withdraw.WithdrawVM
import cn.cymenia.domin.bean.base.BaseResponse

/** Posts the withdrawal's outcome: success with the server's message, or an error. */
class WithdrawResultObserver(val viewModel: WithdrawVM, private val liveData: MutableLiveData<Resource<String>>, model: BaseViewModel) :
    BaseResponseObserver<BaseResponse>(model) {
    override fun onSuccess(response: BaseResponse) {
        // Only the message text is kept, and the rest of the response is dropped.
        liveData.value = Resource.success(response.msg)
    }

    override fun onError(e: Throwable?) {
        // The base error handling runs first, and then an error with no data is posted.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
