package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean
import io.reactivex.Observable

/**
 * Pages the goods that one coupon applies to (coupon/queryCouponGoods).
 */
class CouponGoodsParams : UseCase<CouponGoodsParams.Request, ListResponse<QueryCouponGoodsBean>>() {
    override fun execute(request: Request): Observable<ListResponse<QueryCouponGoodsBean>> =
        ApiClient.instance().createService(CouponApi::class.java)
            .queryCouponGoods(request.couponId, request.pageNo, request.pageSize)

    /** One page of a coupon's goods. */
    class Request(val couponId: Long) : PagingBase()
}
