package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean
import cn.cymenia.domin.improve.bean.goods.MallCoupons
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Form-encoded POST endpoints; paged calls send pageNo and pageSize and return list responses
 * wrapped in Observable.
 */
interface CouponApi {
    @FormUrlEncoded
    @POST("coupon/queryUserCoupon")
    fun queryUserCoupons(
        @Field("pageNo") pageNo: Int, @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<QueryCouponBean>>

    @FormUrlEncoded
    @POST("coupon/queryCouponGoods")
    fun queryCouponGoods(
        @Field("couponId") couponId: Long, @Field("pageNo") page: Int, @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<QueryCouponGoodsBean>>

    /**
     * Claims one coupon for one product; only a base response comes back.
     */
    @FormUrlEncoded
    @POST("coupon/receiveGoodsCoupon")
    fun receiveGoodsCoupon(
        @Field("couponId") couponId: Long, @Field("prodId") prodId: Long
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("coupon/getGoodsCoupon")
    fun queryGoodsCoupons(
        @Field("prodId") prodId: Long, @Field("pageNo") page: Int, @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<QueryCouponBean>>

    /** The self-operated mall's coupons that can be claimed for one goods. */
    @FormUrlEncoded
    @POST("mall/coupon/list")
    fun queryMallCoupons(@Field("productId") productId: Long): Observable<ListResponse<MallCoupons>>

    /** Claims one of the self-operated mall's coupons. */
    @FormUrlEncoded
    @POST("mall/coupon/receive")
    fun receiveMallCoupon(@Field("couponId") couponId: Long): Observable<BaseResponse>
}
