/*
 * Declares each coupon call as an RxJava stream that takes its use case's request object. The
 * calls cover a goods' coupons, a coupon's goods, pages of the user's own coupons, and a claim.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean
import cn.rensatix.app.CouponActionService.ReceiveCouponParams
import cn.rensatix.app.CouponGoodsParams.Request as CouponGoodsRequest
import cn.rensatix.app.CouponQueryUseCase.CouponRequest
import io.reactivex.Observable

/** The coupon queries and claims that CouponRepositoryImpl forwards to CouponApi. */
interface CouponRepository {
    fun queryGoodsCoupons(request: CouponRequest): Observable<ListResponse<QueryCouponBean>>

    fun queryCouponGoods(req: CouponGoodsRequest): Observable<ListResponse<QueryCouponGoodsBean>>

    /**
     * Takes only the paging fields, with no coupon or goods id.
     */
    fun queryUserCoupons(request: PagingBase): Observable<ListResponse<QueryCouponBean>>

    fun receiveGoodsCoupon(request: ReceiveCouponParams): Observable<BaseResponse>
}
