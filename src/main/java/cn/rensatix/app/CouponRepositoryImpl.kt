/*
 * Turns coupon request objects into CouponApi calls and returns the API's Observables unchanged,
 * with no caching or mapping. Each override unpacks the paging and id fields of its request into
 * separate arguments. The two extra methods take a raw id directly. The companion keeps one shared
 * instance created lazily under a lock.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean
import cn.cymenia.domin.improve.bean.goods.MallCoupons
import cn.rensatix.app.CouponActionService.ReceiveCouponParams
import cn.rensatix.app.CouponGoodsParams.Request as CouponGoodsRequest
import cn.rensatix.app.CouponQueryUseCase.CouponRequest
import io.reactivex.Observable

class CouponRepositoryImpl(private val api: CouponApi) : CouponRepository {

    override fun queryGoodsCoupons(request: CouponRequest): Observable<ListResponse<QueryCouponBean>> {
        return api.queryGoodsCoupons(request.prodId, request.pageNo, request.pageSize)
    }

    override fun queryCouponGoods(req: CouponGoodsRequest): Observable<ListResponse<QueryCouponGoodsBean>> {
        return api.queryCouponGoods(req.couponId, req.pageNo, req.pageSize)
    }

    override fun queryUserCoupons(request: PagingBase): Observable<ListResponse<QueryCouponBean>> {
        return api.queryUserCoupons(request.pageNo, request.pageSize)
    }

    override fun receiveGoodsCoupon(request: ReceiveCouponParams): Observable<BaseResponse> {
        return api.receiveGoodsCoupon(request.couponId, request.goodsId)
    }

    /**
     * Takes a plain goods id rather than a request object and calls the mall-coupon endpoint.
     */
    fun queryCoupons(goodsId: Long): Observable<ListResponse<MallCoupons>> = api.queryMallCoupons(goodsId)

    fun receiveCoupon(couponId: Long): Observable<BaseResponse> = api.receiveMallCoupon(couponId)

    companion object {
        // Volatile so that an instance assigned inside the lock is seen by threads that read it
        // outside the lock.
        @Volatile
        private var instance: CouponRepositoryImpl? = null
        // Only the api passed on the first call is kept: if A is passed first and B later, B is
        // ignored and the instance built with A is returned.
        fun obtain(api: CouponApi): CouponRepositoryImpl {
            return instance ?: synchronized(this) {
                // The check is repeated inside the lock because two threads can both see null
                // outside it, and this stops the second from building another instance.
                instance ?: CouponRepositoryImpl(api)
                        .also {
                            instance = it
                        }
            }
        }
    }
}
