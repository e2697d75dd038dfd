package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean
import cn.cymenia.domin.improve.bean.goods.MallCoupons
import cn.rensatix.app.CouponActionService.ReceiveCouponParams
import cn.rensatix.app.CouponGoodsParams.Request as CouponGoodsRequest
import cn.rensatix.app.CouponQueryUseCase.CouponRequest

class CouponRepositoryImpl(private val api: CouponApi) : CouponRepository {

    override fun queryGoodsCoupons(request: CouponRequest): ApiFlow<ListResponse<QueryCouponBean>> {
        // Each method forwards the request fields to the api unchanged.
        return api.queryGoodsCoupons(request.prodId, request.pageNo, request.pageSize)
    }

    override fun queryCouponGoods(req: CouponGoodsRequest): ApiFlow<ListResponse<QueryCouponGoodsBean>> {
        return api.queryCouponGoods(req.couponId, req.pageNo, req.pageSize)
    }

    override fun queryUserCoupons(request: PagingBase): ApiFlow<ListResponse<QueryCouponBean>> {
        return api.queryUserCoupons(request.pageNo, request.pageSize)
    }

    override fun receiveGoodsCoupon(request: ReceiveCouponParams): ApiFlow<BaseResponse> {
        return api.receiveGoodsCoupon(request.couponId, request.goodsId)
    }

    fun queryCoupons(goodsId: Long): ApiFlow<ListResponse<MallCoupons>> = api.queryMallCoupons(goodsId)

    fun receiveCoupon(couponId: Long): ApiFlow<BaseResponse> = api.receiveMallCoupon(couponId)

    companion object {
        @Volatile
        private var instance: CouponRepositoryImpl? = null
        /**
         * The first api passed wins; later calls return the cached instance and ignore their api
         * argument.
         */
        fun obtain(api: CouponApi): CouponRepositoryImpl {
            return instance ?: synchronized(this) {
                instance ?: CouponRepositoryImpl(api)
                        .also {
                            instance = it
                        }
            }
        }
    }
}
