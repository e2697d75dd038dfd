/*
 * A use case that looks up orders by order id through OrderRepositoryImpl.queryOrders and returns
 * the list Observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.OrderItemBean
import io.reactivex.Observable

/**
 * When no repository is given, each use case builds its own OrderRepositoryImpl.
 */
class OrderListUseCase(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) : UseCase<OrderListUseCase.OrderIdRequest, ListResponse<OrderItemBean>>() {
    override fun execute(request: OrderIdRequest): Observable<ListResponse<OrderItemBean>> {
        return orderRepository.queryOrders(request)
    }

    data class OrderIdRequest(
        val orderId: String
    ) : EmptyRequest() {
        /**
         * Overrides the data-class toString with a custom label.
         */
        override fun toString(): String {
            return "GetOrderSearchLisReq(orderId=${orderId})"
        }
    }
}
