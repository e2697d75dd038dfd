/*
 * Result observer that posts each successful BaseResponse to the given LiveData as
 * Resource.success. On failure, it first lets the base observer handle the error, then posts
 * Resource.error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessOrderListVM
import cn.cymenia.domin.bean.base.BaseResponse

class OrderListObserver(
    val orderListVm: SelfEbussinessOrderListVM,
    private val liveData: MutableLiveData<Resource<BaseResponse>>,
    model: BaseViewModel
) : BaseResultObserver<BaseResponse>(model) {

    override fun handleResult(response: BaseResponse) {
        liveData.value = Resource.success(response)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
