/*
 * Turns an order id into the repository's order detail request. Execute hands the Params on and
 * returns the repository's observable untouched, and a default repository is built when none is
 * passed.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.SelfEbussinessOrderDetailBean
import io.reactivex.Observable

/** Reads one self-operated order. */
class OrderDetailRequest(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<OrderDetailRequest.Params, ObjectResponse<SelfEbussinessOrderDetailBean>>() {

    data class Params(val orderId: Int) : EmptyRequest()

    override fun execute(request: OrderDetailRequest.Params): Observable<ObjectResponse<SelfEbussinessOrderDetailBean>> = orderRepository.getOrderDetail(request)
}
