/*
 * A use case that hands its EmptyRequest to OrderRepositoryImpl.getOtherOrders and returns the
 * list response unchanged. The repository defaults to a new instance over the shared API services.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.OtherOrdersBean
import io.reactivex.Observable

/** Reads the platforms whose orders the summary lists. */
class OtherOrdersUseCase(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<EmptyRequest, ListResponse<OtherOrdersBean>>() {

    override fun execute(request: EmptyRequest): Observable<ListResponse<OtherOrdersBean>> = orderRepository.getOtherOrders(request)
}
