/*
 * Publishes the outcome of an orders request to LiveData as either success or error.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.OrdersHaitaoListVM
import cn.cymenia.domin.bean.base.BaseResponse

class OrdersHaitaoCallback(
    val viewModel: OrdersHaitaoListVM,
    val liveData: MutableLiveData<Resource<BaseResponse>>,
    model: BaseViewModel
) : BaseResponseObserver<BaseResponse>(model) {
    override fun onSuccess(response: BaseResponse) {
        // Posts the whole response, not only its data.
        liveData.value = Resource.success(response)
    }

    override fun onError(e: Throwable?) {
        // The base handling runs first. Observers then get an error whose payload is null.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
