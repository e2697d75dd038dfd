/*
 * A use case that fetches a member-goods detail by passing its two-field parameter straight to the
 * order API. It looks up that API from ServiceProvider2 on each execute rather than holding it.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import io.reactivex.Observable

/** Loads a member-goods order's detail by its id and type. */
class OrderRequest : UseCase<OrderRequest.OrderRequestParam, ObjectResponse<VipGoodsDetailBean>>() {
    data class OrderRequestParam(val first: Long, val second: Int)

    override fun execute(request: OrderRequestParam): Observable<ObjectResponse<VipGoodsDetailBean>> =
        ServiceProvider2.provideOrderApi().vipGoodsDetailByParams(request)
}
