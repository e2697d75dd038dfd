package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/**
 * Claims one coupon for one goods (coupon/receiveGoodsCoupon).
 */
class CouponActionService : UseCase<CouponActionService.ReceiveCouponParams, BaseResponse>() {
    override fun execute(request: ReceiveCouponParams): Observable<BaseResponse> =
        ApiClient.instance().createService(CouponApi::class.java)
            .receiveGoodsCoupon(request.couponId, request.goodsId)

    /** The coupon to claim and the goods it is claimed for. */
    class ReceiveCouponParams(val couponId: Long, val goodsId: Long)
}
