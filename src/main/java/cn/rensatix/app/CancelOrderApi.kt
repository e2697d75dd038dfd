/*
 * A use case that cancels an order by id: execute hands the request straight to the order
 * repository and returns its Observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Cancels an unpaid self-operated order. */
class CancelOrderApi(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<CancelOrderApi.CancelOrderRequest, BaseResponse>() {

    /**
     * orderId is an Int, unlike the Long ids used elsewhere.
     */
    data class CancelOrderRequest(val orderId: Int) : EmptyRequest()

    override fun execute(request: CancelOrderApi.CancelOrderRequest): Observable<BaseResponse> = orderRepository.cancelOrder(request)
}
