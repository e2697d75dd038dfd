package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.VipRightsOrderBean
import io.reactivex.Observable

/** Pages through the VIP-rights orders. */
class OrderQueryApi(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<OrderQueryApi.QueryParams, ListResponse<VipRightsOrderBean>>() {

    /** VIP-rights orders of one state (null: all). */
    data class QueryParams(var orderState: Int?) : PagingBase()

    override fun execute(request: OrderQueryApi.QueryParams): Observable<ListResponse<VipRightsOrderBean>> = orderRepository.getVipRightsList(request)
}
