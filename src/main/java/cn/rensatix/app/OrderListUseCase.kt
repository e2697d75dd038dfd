package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.OrderItemBean

class OrderListUseCase(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) : UseCase<OrderListUseCase.OrderIdRequest, ListResponse<OrderItemBean>>() {
    override fun execute(request: OrderIdRequest): ApiFlow<ListResponse<OrderItemBean>> {
        return orderRepository.queryOrders(request)
    }

    data class OrderIdRequest(
        val orderId: String
    ) : EmptyRequest() {
        /**
         * Logs show the name GetOrderSearchLisReq, not OrderIdRequest.
         */
        override fun toString(): String {
            return "GetOrderSearchLisReq(orderId=${orderId})"
        }
    }
}
