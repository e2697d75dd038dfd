/*
 * Takes one page of the platform order list response and posts it as a Resource on the LiveData
 * that the order list view model hands in. A failure posts an error Resource after the base
 * handling.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.OrderListVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.OrderItemBean
/** Publishes a page of platform orders. */
class OrderListCallback(
    private val vm: OrderListVM,
    private val liveData: MutableLiveData<Resource<List<OrderItemBean>>>,
    model: BaseViewModel
) : BaseResultObserver<ListResponse<OrderItemBean>>(model) {

    override fun onSuccess(response: ListResponse<OrderItemBean>) {
        // A null page becomes an empty list.
        liveData.value = Resource.success(response.data.orEmpty())
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
