/*
 * Use case that fetches a page of order list entries by passing its request straight to the order
 * repository and returning the repository's Observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean
import io.reactivex.Observable

/**
 * A new OrderRepositoryImpl is built when the caller passes none.
 */
class OrderListUseCase2(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) :
    UseCase<OrderListUseCase2.OrderListReq, ListResponse<SelfEbussinessOrderListBean>>() {
    override fun execute(request: OrderListReq): Observable<ListResponse<SelfEbussinessOrderListBean>> {
        return orderRepository.getOrderList(request);
    }

    /**
     * orderStatus is nullable and is the only field declared here; the rest comes from PagingBase.
     */
    data class OrderListReq(var orderStatus: Int?) : PagingBase()
}
