/*
 * Result observer for a page of orders. It sets the list on the LiveData the screen observes, or
 * an error with no data on failure.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessOrderListVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean
/** Publishes a page of self-operated orders. */
class SelfOrderListCallback(
    private val vm: SelfEbussinessOrderListVM,
    private val liveData: MutableLiveData<Resource<List<SelfEbussinessOrderListBean>>>,
    model: BaseViewModel
) : BaseResultObserver<ListResponse<SelfEbussinessOrderListBean>>(model) {

    override fun onSuccess(response: ListResponse<SelfEbussinessOrderListBean>) {
        // A null list in the response is published as an empty one.
        liveData.value = Resource.success(response.data.orEmpty())
    }

    override fun onError(e: Throwable?) {
        // The base error handling runs before the error is published.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
