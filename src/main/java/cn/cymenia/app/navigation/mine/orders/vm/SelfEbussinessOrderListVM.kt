/*
 * Drives an order list and three per-order actions, remove, cancel and confirm, each through its
 * own lazily created service. Every method makes a new MutableLiveData, gives it to a callback
 * together with the view model, and returns it, so each call has its own result channel. Only
 * loadOrders touches paging state. release cancels all four services, which also creates any that
 * were never used.
 */
package cn.cymenia.app.navigation.mine.orders.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.CancelOrderApi
import cn.rensatix.app.CancelOrderCallback
import cn.rensatix.app.ConfirmOrderApi
import cn.rensatix.app.OrderListObserver
import cn.rensatix.app.RemoveOrderApi
import cn.rensatix.app.Resource
import cn.rensatix.app.SelfEbussinessOrderListObserver
import cn.rensatix.app.OrderListUseCase2
import cn.rensatix.app.ApiService2
import cn.rensatix.app.SelfOrderListCallback
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean

class SelfEbussinessOrderListVM : BaseViewModel() {

    private val orderListService by lazy { OrderListUseCase2() }

    private val removeOrderService by lazy { RemoveOrderApi() }

    private val cancelOrderService by lazy { CancelOrderApi() }

    /**
     * Named rateOrderService but built from ConfirmOrderApi, and used only by confirmOrder.
     */
    private val rateOrderService by lazy { ConfirmOrderApi() }

    fun loadOrders(
        request: OrderListUseCase2.OrderListReq,
        isReset: Boolean,
        isLoadMore: Boolean
    ): MutableLiveData<Resource<List<SelfEbussinessOrderListBean>>> {

        // Paging flags go onto the request before it is executed.
        request.setPagingParams(isReset, isLoadMore)
        val data = MutableLiveData<Resource<List<SelfEbussinessOrderListBean>>>()
        orderListService.execute(
            request,
            SelfOrderListCallback(this, data, this)
        )
        return data
    }

    override fun release() {

        orderListService.cancel()
        removeOrderService.cancel()
        cancelOrderService.cancel()
        rateOrderService.cancel()
    }

    /**
     * Unlike the other actions, the request type comes from ApiService2, and the result goes
     * through SelfEbussinessOrderListObserver.
     */
    fun removeOrder(request: ApiService2.RemoveOrderRequest): MutableLiveData<Resource<BaseResponse>> {

        val data = MutableLiveData<Resource<BaseResponse>>()
        removeOrderService.execute(
            request,
            SelfEbussinessOrderListObserver(this, data, this)

        )
        return data
    }

    fun cancelOrder(request: CancelOrderApi.CancelOrderRequest): MutableLiveData<Resource<BaseResponse>> {

        val data = MutableLiveData<Resource<BaseResponse>>()
        cancelOrderService.execute(
            request,
            CancelOrderCallback(this, data, this)
        )
        return data
    }

    /**
     * The confirm result is handed to OrderListObserver rather than a callback type of its own.
     */
    fun confirmOrder(request: ConfirmOrderApi.ConfirmOrderRequest): MutableLiveData<Resource<BaseResponse>> {

        val data = MutableLiveData<Resource<BaseResponse>>()
        rateOrderService.execute(
            request,
            OrderListObserver(this, data, this)
        )
        return data
    }
}
