/*
 * Confirms an order by passing its request, which holds only the order id, straight to the order
 * repository and returning that repository's response stream.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

class ConfirmOrderUseCase(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<ConfirmOrderUseCase.ConfirmReq, BaseResponse>() {
    override fun execute(request: ConfirmReq): Observable<BaseResponse> {
        return orderRepository.confirmOrder(request)
    }
    data class ConfirmReq(
        var orderId:String
    )
        : EmptyRequest() {
        override fun toString(): String {
            return "confirmReq(orderId=$orderId)"
        }
    }
}
