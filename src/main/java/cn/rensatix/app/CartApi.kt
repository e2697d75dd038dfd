package cn.rensatix.app

import io.reactivex.Observable

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.cart.XtCartBean
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderBean

/**
 * 购物车API
 */
interface CartApi {
    /**
     * 移除购车
     * @param allCheck Int//0不勾选全部1勾选全部
     * @param skuIds String//购物车IDs
     */
    @iAb
    @sAb("mall/cart/removeCart")
    fun removeCart(
        @gAb("allCheck") allCheck: Int,
        @gAb("skuIds") skuIds: String
    ):Observable<BaseResponse>

    /**
     * 加入购车
     * @param productId Long//商品ID
     * @param skuId Long//SKUID
     * @param quantity Int//加入购物车数量
     */
    @iAb
    @sAb("mall/cart/addCart")
    fun addCart(
        @gAb("productId") productId: Long,
        @gAb("skuId") skuId: Long,
        @gAb("quantity") quantity: Int
    ):Observable<BaseResponse>

    /**
     * 更新购车
     * @param productId Long//商品ID
     * @param newSkuId Long//新SKUID
     * @param oldSkuId Long//旧SKUID
     * @param quantity Int//数量
     */
    @iAb
    @sAb("mall/cart/reelectCart")
    fun reelectCart(
        @gAb("productId") productId: Long,
        @gAb("newSkuId") newSkuId: Long,
        @gAb("oldSkuId") oldSkuId: Long,
        @gAb("quantity") quantity: Int
    ):Observable<BaseResponse>

    /**
     * 修改购车数量
     * @param productId Long//商品ID
     * @param skuId Long//SKUID
     * @param quantity Int//数量
     */
    @iAb
    @sAb("mall/cart/reelectQuantity")
    fun reelectQuantity(
        @gAb("productId") productId: Long,
        @gAb("skuId") skuId: Long,
        @gAb("quantity") quantity: Int
    ):Observable<BaseResponse>

    /**
     * 获取 购物车信息
     * @param shopCartInfo1 Int?//是否全选
     * @param skuIds String?//商品 SKUIds ,连接
     */
    @iAb
    @sAb("mall/cart/listByCart")
    fun listByCart(
        @gAb("allCheck") shopCartInfo1: Int?,
        @gAb("skuIds") skuIds: String?
    ): Observable<ObjectResponse<XtCartBean>>


    /**
     * 购物车 提交订单，得到结算所需信息
     * @param skuIds String?//购物车skuIds
     * @param useCredits Int?//使用积分
     * @param addressId Long?//地址ID
     * @param couponId Long?//优惠券ID
     * @param quantity Int?//数量
     */
    @iAb
    @sAb("mall/cart/confirmCart")
    fun confirmCart(
        @gAb("skuIds") skuIds: String?,
        @gAb("useCredits") useCredits: Int?,
        @gAb("addressId") addressId: Long?,
        @gAb("couponId") couponId: Long?,
        @gAb("quantity") quantity: Int?
    ): Observable<ObjectResponse<XtCartConfirmOrderBean>>


}
