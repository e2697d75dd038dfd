package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtShopDetailBean

/** The self-operated mall's shop endpoints: a shop's page, and following or unfollowing it. */
interface ShopApi {
    @FormUrlEncoded
    @POST("mall/shop/getShopDetail")
    fun getShopDetail(@Field("shopId") shopId: Long): ApiFlow<ObjectResponse<XtShopDetailBean>>

    @FormUrlEncoded
    @POST("mall/shop/follow")
    fun submitShopAction(@Field("shopId") shopId: Long): ApiFlow<BaseResponse>
}
