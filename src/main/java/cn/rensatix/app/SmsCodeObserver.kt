/*
 * Response observer that posts the outcome of an SMS code request to a LiveData, as a success
 * carrying the response message or as an error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.SMSCodeViewModel
import cn.cymenia.domin.bean.base.BaseResponse

class SmsCodeObserver(
    val viewModel: SMSCodeViewModel,
    val liveData: MutableLiveData<Resource<Any>>,
    model: BaseViewModel
) : BaseResponseObserver<BaseResponse>(model) {

    override fun onError(e: Throwable?) {
        // The base class handles the failure first; only then is the error posted.
        super.onError(e)
        liveData.value = Resource.error<Any>(null)
    }


    override fun onSuccess(response: BaseResponse) {
        liveData.value = Resource.success<Any>(response.msg)
    }

}
