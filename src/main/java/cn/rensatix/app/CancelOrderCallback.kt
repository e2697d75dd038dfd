/*
 * Publishes the cancel's outcome to a LiveData. A success carries the response; any error posts an
 * error resource with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessOrderListVM
import cn.cymenia.domin.bean.base.BaseResponse
/** Publishes the answer to an order cancel. */
class CancelOrderCallback(
    private val vm: SelfEbussinessOrderListVM,
    private val liveData: MutableLiveData<Resource<BaseResponse>>,
    model: BaseViewModel
) : BaseResultObserver<BaseResponse>(model) {

    override fun onSuccess(response: BaseResponse) {
        liveData.value = Resource.success(response)
    }

    override fun onError(e: Throwable?) {
        // super runs first, so the base observer's error handling happens before the screen sees
        // the error.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
