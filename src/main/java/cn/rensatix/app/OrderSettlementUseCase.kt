/*
 * Loads order settlement data by handing the request to the order repository's getSettlement and
 * returning its Observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.OrderSettlementBean
import io.reactivex.Observable

class OrderSettlementUseCase(
    private val orderRepository: OrderRepository
) : UseCase<EmptyRequest, ListResponse<OrderSettlementBean>>() {
    override fun execute(request: EmptyRequest): Observable<ListResponse<OrderSettlementBean>> {
        return orderRepository.getSettlement(request)
    }
}
