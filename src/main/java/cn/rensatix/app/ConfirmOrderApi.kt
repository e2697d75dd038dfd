/*
 * Hands the order id straight to the repository's self-order confirmation call. If no repository
 * is passed, a new OrderRepositoryImpl is used.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Confirms the receipt of a self-operated order. */
class ConfirmOrderApi(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<ConfirmOrderApi.ConfirmOrderRequest, BaseResponse>() {

    data class ConfirmOrderRequest(val orderId: Int) : EmptyRequest()

    override fun execute(request: ConfirmOrderApi.ConfirmOrderRequest): Observable<BaseResponse> = orderRepository.confirmSelfOrder(request)
}
