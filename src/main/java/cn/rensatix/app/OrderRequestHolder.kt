package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.OrderItemBean
import io.reactivex.Observable

/** Pages through the platform orders. */
class OrderRequestHolder(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<OrderRequestHolder.OrderRequest, ListResponse<OrderItemBean>>() {

    /** Platform orders of one payment state (null: all), order type and platform. */
    data class OrderRequest(var orderTypeState: Int?, var orderType: Int?, var orderSource: String?) : PagingBase()

    override fun execute(request: OrderRequestHolder.OrderRequest): Observable<ListResponse<OrderItemBean>> = orderRepository.getOrders(request)
}
