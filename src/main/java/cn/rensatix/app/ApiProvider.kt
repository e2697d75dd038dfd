/*
 * Declares the Retrofit service for the app's home, mall, search, find-goods recommendation,
 * splash, version, link, credits and share calls, all as POST requests on paths relative to the
 * base URL of the Retrofit instance that builds it. Each method returns an RxJava Observable that
 * sends its request when subscribed. The payload bean comes back wrapped in ObjectResponse, or as
 * a plain BaseResponse when only a status is returned. Methods marked @FormUrlEncoded send their
 * @Field arguments as a form body; the rest post without parameters.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodRecommendationBean
import cn.cymenia.domin.bean.circle.FindGoodsGoodListBean
import cn.cymenia.domin.bean.common.AdvertiseSplashBean
import cn.cymenia.domin.bean.common.AppVersionBean
import cn.cymenia.domin.bean.common.HtmlLinkBean
import cn.cymenia.domin.bean.goods.GoodsShareBean
import cn.cymenia.domin.bean.search.KeywordAssociationBean
import cn.cymenia.domin.improve.bean.GeneralGoodsListWrapper
import cn.cymenia.domin.improve.bean.GoodsWithAdsBeanWrapper
import cn.cymenia.domin.improve.bean.HomeMiddleBean
import cn.cymenia.domin.improve.bean.HomeTopBean
import cn.cymenia.domin.improve.bean.MallTopAdsBean
import cn.cymenia.domin.improve.bean.search.SearchBasicBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.POST
import retrofit2.http.FormUrlEncoded
/**
 * Every parameter is a non-null Kotlin type, so each declared form field is always present in the
 * request body.
 */
interface ApiProvider {
    @POST("index/top")
    fun getIndexTop(): Observable<ObjectResponse<HomeTopBean>>

    /**
     * pageNo and pageSize are sent exactly as given, with no checks here; the list comes back as
     * FindGoodsGoodListBean inside ObjectResponse.
     */
    @FormUrlEncoded
    @POST("recommendFindGoods/getFindGoodsRecommendList")
    fun getFindGoodsRecommendList(
        @Field("queryType") type: Int,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<FindGoodsGoodListBean>>

    /**
     * Takes the same kind of Int id as appointRecommendFindGoods; only the returned status tells
     * whether the call succeeded.
     */
    @FormUrlEncoded
    @POST("recommendFindGoods/deleteRecommendFindGoods")
    fun deleteRecommendFindGoods(
        @Field("id") id: Int
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("recommendFindGoods/appointRecommendFindGoods")
    fun appointRecommendFindGoods(
        @Field("id") id: Int
    ): Observable<BaseResponse>

    @POST("index/middle")
    fun getIndexMiddle(): Observable<ObjectResponse<HomeMiddleBean>>

    /**
     * Returns the same wrapper type as getBottomGoods, but this call also sends a platform string.
     */
    @FormUrlEncoded
    @POST("mall/bottom")
    fun getMallBottom(
        @Field("platform") platform: String,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<GoodsWithAdsBeanWrapper>>

    @FormUrlEncoded
    @POST("index/bottom")
    fun getBottomGoods(
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<GoodsWithAdsBeanWrapper>>

    @FormUrlEncoded
    @POST("search/basic")
    fun getSearchBasic(
        @Field("platform") platform: String
    ): Observable<ObjectResponse<SearchBasicBean>>

    @FormUrlEncoded
    @POST("search/words")
    fun searchWords(
        @Field("keyword") keyword: String
    ): Observable<ObjectResponse<KeywordAssociationBean>>

    /**
     * couponed and sort are raw Ints written as decimal text in the form; keyword is form-encoded
     * by Retrofit because the field is not marked as already encoded.
     */
    @FormUrlEncoded
    @POST("search/goods")
    fun searchGoods(
        @Field("keyword") keyword: String,
        @Field("platform") platform: String,
        @Field("couponed") couponed: Int,
        @Field("sort") sort: Int,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<GeneralGoodsListWrapper>>

    @POST("launch/getAllLaunch")
    fun getSplashAds(): Observable<ObjectResponse<AdvertiseSplashBean>>

    @POST("app/version")
    fun getAppVersion(): Observable<ObjectResponse<AppVersionBean>>

    @FormUrlEncoded
    @POST("mall/upside")
    fun getMallUpside(
        @Field("platform") platform: String
    ): Observable<ObjectResponse<MallTopAdsBean>>

    /**
     * goodsId is a Long, unlike the Int ids taken by deleteRecommendFindGoods and
     * appointRecommendFindGoods, so the two kinds of id are not interchangeable.
     */
    @FormUrlEncoded
    @POST("recommendFindGoods/addRecommendFindGoods")
    fun addRecommendFindGoods(
        @Field("goodsId") goodsId: Long,
        @Field("platform") platform: String,
        @Field("recommendId") recommendId: Int,
    ): Observable<BaseResponse>

    @POST("user/links")
    fun getUserLinks(): Observable<ObjectResponse<HtmlLinkBean>>

    @FormUrlEncoded
    @POST("credits/read")
    fun markCreditsRead(
        @Field("essayId") essayId: String,
        @Field("type") type: Int
    ): Observable<BaseResponse>

    @POST("recommendFindGoods/getRecommendSentenceList")
    fun getRecommendSentences(): Observable<ObjectResponse<FindGoodRecommendationBean>>

    @FormUrlEncoded
    @POST("share/shareInfo")
    fun getShareInfo(
        @Field("shareId") shareId: Long,
        @Field(value = "platform") platform: String,
        @Field("shareType") shareType: Int
    ): Observable<ObjectResponse<GoodsShareBean>>
}
