/*
 * Puts a payment call's outcome into LiveData. A result becomes Success carrying the response's
 * msg. An error or an empty result sets Loading after the base class has run its own handling.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.pay.PaymentsViewModel
import cn.cymenia.domin.bean.base.BaseResponse

class PaymentsObserver(
    private val paymentsViewModel: PaymentsViewModel,
    private val liveData: MutableLiveData<Resource2<String>>,
    viewModel: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<BaseResponse>(viewModel,showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        liveData.value = Resource2.Loading
    }

    override fun handleResult(result: BaseResponse) {
        liveData.value = (Resource2.Success(result.msg))
    }

    override fun onEmpty(result: BaseResponse) {
        super.onEmpty(result)
        liveData.value = Resource2.Loading
    }
}
