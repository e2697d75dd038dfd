/*
 * Retrofit interface whose methods each POST to a path relative to the client's base URL. Each
 * returns an RxJava Observable that emits the response converted to the declared type. Methods
 * with parameters are form-encoded, so each @Field becomes one key-value pair in the request body.
 * The parameterless methods send no form fields. The list endpoints take pageNo and pageSize for
 * paging. addContentReadCount returns only a BaseResponse, with no typed data payload.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodsBannerAndUnreadCountBean
import cn.cymenia.domin.bean.circle.FindGoodsListBean
import cn.cymenia.domin.bean.circle.FindGoodsVideoListBean
import cn.cymenia.domin.bean.circle.MaterialBean
import cn.cymenia.domin.bean.common.InvitePosterBean
import cn.cymenia.domin.bean.common.MineToolsBean
import cn.cymenia.domin.bean.common.XtHomePageDataBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable

/**
 * Retrofit builds the implementation at runtime from these annotations. The Observables are cold,
 * so a request is only sent on subscription and is sent again on each new subscription.
 */
interface FindGoodsApi {

    /**
     *  获取发现好物类型列表
     * */
    @FormUrlEncoded
    @POST("findGoods/getFindGoodsList")
    fun getFindGoodsList(@Field("type") type: Int,
                         @Field("pageNo") pageNo: Int,
                         @Field("pageSize") pageSize: Int): Observable<ObjectResponse<FindGoodsListBean>>


    /**
     * 获取发现好物详情列表
     * @param id 发现好物菜单id
     * @param type 发现好物菜单类型
     */
    @FormUrlEncoded
    @POST("findGoods/getFindGoodsDetailList")
    fun getFindGoodsDetailList(
        @Field("id") id: Int,
        @Field("type") type: Int,
        @Field("pageNo") pageNo:Int,
        @Field("pageSize") pageSize:Int
    ): Observable<ObjectResponse<FindGoodsVideoListBean>>


    /**
     * 发现好物相关轮播图
     */
    @POST("findGoods/getFindGoodsBanner")
    fun getFindGoodsBanner(): Observable<ObjectResponse<FindGoodsBannerAndUnreadCountBean>>

    /**
     * 获取首页信息
     */
    @POST("mall/homePage/getHomePageInfo")
    fun getHomePageInfo(): Observable<ObjectResponse<XtHomePageDataBean>>

    /**
     * 获取我的工具
     */
    @POST("userTools/getUserTools")
    fun getUserTools(): Observable<ObjectResponse<MineToolsBean>>

    /**
     * 获取素材分类列表
     */
    @FormUrlEncoded
    @POST("material/listMaterial")
    fun listMaterial(
        @Field("cateType") cateType: Int,
        @Field("cateId") cateId: Int,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<MaterialBean>>

    /**
     * 获取分销员邀请海报
     */
    @POST("fan/getInvitePoster")
    fun getInvitePoster(): Observable<ObjectResponse<InvitePosterBean>>

    /**
     * 浏览量加1
     */
    @FormUrlEncoded
    @POST("findGoods/addContentReadCount")
    fun addContentReadCount(@Field("id") id: Int): Observable<BaseResponse>
}
