/*
 * Builds order requests for the view layer. Each request goes to a lazily created service along
 * with a callback and a new MutableLiveData, and that same LiveData is returned for the caller to
 * observe. Three independent flows share this pattern: a paged order list, one order looked up by
 * id, and a request-free list of other orders. Every callback receives the view model twice
 * alongside the LiveData, and release cancels all three services.
 */
package cn.cymenia.app.navigation.mine.orders.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.OrderDetailCallback
import cn.rensatix.app.OrderRequestHolder
import cn.rensatix.app.OrderListCallback
import cn.rensatix.app.OrderListUseCase
import cn.rensatix.app.OtherOrdersCallback
import cn.rensatix.app.OtherOrdersUseCase
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.order.OrderItemBean
import cn.cymenia.domin.bean.order.OtherOrdersBean

class OrderListVM : BaseViewModel() {

    private val orderListService by lazy { OrderRequestHolder() }

    private val orderDetailService by lazy { OrderListUseCase() }

    private val otherOrdersService by lazy { OtherOrdersUseCase() }

    fun loadOrders(
        req: OrderRequestHolder.OrderRequest,
        reset: Boolean,
        isLoadMore: Boolean
    ): MutableLiveData<Resource<List<OrderItemBean>>> {
        // Paging flags are written into the request before execute, so the service sees this
        // call's reset and load-more choice.
        req.setPagingParams(reset, isLoadMore)
        // A new instance per call keeps results of separate loads apart.
        val liveData = MutableLiveData<Resource<List<OrderItemBean>>>()
        orderListService.execute(
            req,
            OrderListCallback(this, liveData, this)
        )
        return liveData
    }


    fun loadOrderDetail(orderId: String): MutableLiveData<Resource<List<OrderItemBean>>> {
        val req = OrderListUseCase.OrderIdRequest(orderId)
        val liveData = MutableLiveData<Resource<List<OrderItemBean>>>()
        orderDetailService.execute(req, OrderDetailCallback(this, liveData, this))
        return liveData
    }

    fun loadOtherOrders(): MutableLiveData<Resource<List<OtherOrdersBean>?>> {
        val liveData = MutableLiveData<Resource<List<OtherOrdersBean>?>>()
        otherOrdersService.execute(
            EmptyRequest(),
            OtherOrdersCallback(this, liveData, this)
        )
        return liveData
    }

    /**
     * Reading each lazy property here creates any service not used yet, only so that cancel can be
     * called on it.
     */
    override fun release() {
        orderListService.cancel()
        orderDetailService.cancel()
        otherOrdersService.cancel()
    }

}
