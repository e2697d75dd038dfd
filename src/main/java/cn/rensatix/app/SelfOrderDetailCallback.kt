/*
 * Result observer for the order detail request. It sets the order's data on the given LiveData for
 * the screen to observe, or an error with no data on failure.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessOrderDetailVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.SelfEbussinessOrderDetailBean
/** Publishes one self-operated order. */
class SelfOrderDetailCallback(
    private val vm: SelfEbussinessOrderDetailVM,
    private val liveData: MutableLiveData<Resource<SelfEbussinessOrderDetailBean>>,
    model: BaseViewModel
) : BaseResultObserver<ObjectResponse<SelfEbussinessOrderDetailBean>>(model) {

    override fun onSuccess(response: ObjectResponse<SelfEbussinessOrderDetailBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // The base class's error handling runs first, then the failure is published.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
