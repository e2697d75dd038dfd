package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.cart.XtCartBean
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 购物车API
 */
interface CartApi {
    /**
     * 移除购车
     * @param allCheck Int//0不勾选全部1勾选全部
     * @param skuIds String//购物车IDs
     */
    @FormUrlEncoded
    @POST("mall/cart/removeCart")
    fun removeCart(
        @Field("allCheck") allCheck: Int,
        @Field("skuIds") skuIds: String
    ):Observable<BaseResponse>

    /**
     * 加入购车
     * @param productId Long//商品ID
     * @param skuId Long//SKUID
     * @param quantity Int//加入购物车数量
     */
    @FormUrlEncoded
    @POST("mall/cart/addCart")
    fun addCart(
        @Field("productId") productId: Long,
        @Field("skuId") skuId: Long,
        @Field("quantity") quantity: Int
    ):Observable<BaseResponse>

    /**
     * 更新购车
     * @param productId Long//商品ID
     * @param newSkuId Long//新SKUID
     * @param oldSkuId Long//旧SKUID
     * @param quantity Int//数量
     */
    @FormUrlEncoded
    @POST("mall/cart/reelectCart")
    fun reelectCart(
        @Field("productId") productId: Long,
        @Field("newSkuId") newSkuId: Long,
        @Field("oldSkuId") oldSkuId: Long,
        @Field("quantity") quantity: Int
    ):Observable<BaseResponse>

    /**
     * 修改购车数量
     * @param productId Long//商品ID
     * @param skuId Long//SKUID
     * @param quantity Int//数量
     */
    @FormUrlEncoded
    @POST("mall/cart/reelectQuantity")
    fun reelectQuantity(
        @Field("productId") productId: Long,
        @Field("skuId") skuId: Long,
        @Field("quantity") quantity: Int
    ):Observable<BaseResponse>

    /**
     * 获取 购物车信息
     * @param shopCartInfo1 Int?//是否全选
     * @param skuIds String?//商品 SKUIds ,连接
     */
    @FormUrlEncoded
    @POST("mall/cart/listByCart")
    fun listByCart(
        @Field("allCheck") shopCartInfo1: Int?,
        @Field("skuIds") skuIds: String?
    ): Observable<ObjectResponse<XtCartBean>>


    /**
     * 购物车 提交订单，得到结算所需信息
     * @param skuIds String?//购物车skuIds
     * @param useCredits Int?//使用积分
     * @param addressId Long?//地址ID
     * @param couponId Long?//优惠券ID
     * @param quantity Int?//数量
     */
    @FormUrlEncoded
    @POST("mall/cart/confirmCart")
    fun confirmCart(
        @Field("skuIds") skuIds: String?,
        @Field("useCredits") useCredits: Int?,
        @Field("addressId") addressId: Long?,
        @Field("couponId") couponId: Long?,
        @Field("quantity") quantity: Int?
    ): Observable<ObjectResponse<XtCartConfirmOrderBean>>


}
