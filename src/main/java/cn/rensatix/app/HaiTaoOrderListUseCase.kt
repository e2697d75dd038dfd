/*
 * Fetches HaiTao orders by handing a HaiTaoListReq, carrying a nullable status on top of
 * PagingBase, straight to OrderRepositoryImpl.getHaiTaoOrders; a new repository is created when
 * none is passed in.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.HaiTaoOrderListBean
import io.reactivex.Observable

class HaiTaoOrderListUseCase constructor(private val orderRepository: OrderRepositoryImpl = OrderRepositoryImpl()) : UseCase<HaiTaoOrderListUseCase.HaiTaoListReq, ObjectResponse<HaiTaoOrderListBean>>() {
    override fun execute(request: HaiTaoListReq): Observable<ObjectResponse<HaiTaoOrderListBean>> =
        orderRepository.getHaiTaoOrders(request)

    data class HaiTaoListReq(var status: Int?) : PagingBase()

}
