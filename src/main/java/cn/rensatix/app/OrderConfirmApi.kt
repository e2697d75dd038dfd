package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Runs the action of a VIP-rights order (confirms its receipt). */
class OrderConfirmApi(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<OrderConfirmApi.ConfirmParams, BaseResponse>() {

    data class ConfirmParams(val orderId: Long?) : EmptyRequest()

    override fun execute(request: OrderConfirmApi.ConfirmParams): Observable<BaseResponse> = orderRepository.doVipRightsAction(request)
}
