/*
 * Turns an order id into the repository's logistics request, building a default repository when
 * none is passed. Execute hands the Params on and returns the repository's observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.SelfEbussinessLogisticsBean
import io.reactivex.Observable

/** Reads the logistics of a self-operated order. */
class LogisticalRequest(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<LogisticalRequest.Params, ObjectResponse<SelfEbussinessLogisticsBean>>() {

    data class Params(val orderId: Int) : EmptyRequest()

    override fun execute(request: LogisticalRequest.Params): Observable<ObjectResponse<SelfEbussinessLogisticsBean>> = orderRepository.getLogistics(request)
}
