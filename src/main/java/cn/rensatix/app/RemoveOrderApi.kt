/*
 * Wraps OrderRepositoryImpl.removeOrder as a UseCase; the default argument builds its own
 * repository.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Deletes a finished self-operated order. */
class RemoveOrderApi(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<ApiService2.RemoveOrderRequest, BaseResponse>() {

    /**
     * The request passes through unchanged.
     */
    override fun execute(request: ApiService2.RemoveOrderRequest): Observable<BaseResponse> = orderRepository.removeOrder(request)
}
