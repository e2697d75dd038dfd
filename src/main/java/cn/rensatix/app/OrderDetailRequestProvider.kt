/*
 * Factory that builds a new OrderDetailRequest over the order repository on each call.
 */
package cn.rensatix.app

object OrderDetailRequestProvider : () -> OrderDetailRequest {
    override fun invoke(): OrderDetailRequest {
        return OrderDetailRequest(RetrofitManager.repository.orderRepository())
    }
}
