package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.XtCreateOrderBean
import io.reactivex.Observable

/** Creates an order for the goods on a detail screen: quantity, delivery address, coupon and remark. */
class GoodsDetailRequest : UseCase<GoodsDetailRequest.Params, ObjectResponse<XtCreateOrderBean>>() {
    data class Params(val quantity: Int, val addressId: Int, val couponId: Long, val remark: String)

    override fun execute(request: Params): Observable<ObjectResponse<XtCreateOrderBean>> =
        ServiceProvider2.provideOrderApi().xtCreateOrder(request)
}
