package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean
import cn.rensatix.app.CouponActionService.ReceiveCouponParams
import cn.rensatix.app.CouponGoodsParams.Request as CouponGoodsRequest
import cn.rensatix.app.CouponQueryUseCase.CouponRequest

/** The coupon queries and claims that CouponRepositoryImpl forwards to CouponApi. */
interface CouponRepository {
    fun queryGoodsCoupons(request: CouponRequest): ApiFlow<ListResponse<QueryCouponBean>>

    fun queryCouponGoods(req: CouponGoodsRequest): ApiFlow<ListResponse<QueryCouponGoodsBean>>

    fun queryUserCoupons(request: PagingBase): ApiFlow<ListResponse<QueryCouponBean>>

    fun receiveGoodsCoupon(request: ReceiveCouponParams): ApiFlow<BaseResponse>
}
