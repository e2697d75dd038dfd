package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtShopDetailBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The self-operated mall's shop endpoints: a shop's page, and following or unfollowing it. */
interface ShopApi {
    @FormUrlEncoded
    @POST("mall/shop/getShopDetail")
    fun getShopDetail(@Field("shopId") shopId: Long): Observable<ObjectResponse<XtShopDetailBean>>

    @FormUrlEncoded
    @POST("mall/shop/follow")
    fun submitShopAction(@Field("shopId") shopId: Long): Observable<BaseResponse>
}
