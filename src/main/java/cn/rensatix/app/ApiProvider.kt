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
import io.reactivex.Observable as ApiObservable
import retrofit2.http.Field as Param
import retrofit2.http.POST as Endpoint

interface ApiProvider {
    @Endpoint("index/top")
    fun getIndexTop(): ApiObservable<ObjectResponse<HomeTopBean>>

    @Headers2
    @Endpoint("recommendFindGoods/getFindGoodsRecommendList")
    fun getFindGoodsRecommendList(
        @Param("queryType") type: Int,
        @Param("pageNo") pageNo: Int,
        @Param("pageSize") pageSize: Int
    ): ApiObservable<ObjectResponse<FindGoodsGoodListBean>>

    @Headers2
    @Endpoint("recommendFindGoods/deleteRecommendFindGoods")
    fun deleteRecommendFindGoods(
        @Param("id") id: Int
    ): ApiObservable<BaseResponse>

    @Headers2
    @Endpoint("recommendFindGoods/appointRecommendFindGoods")
    fun appointRecommendFindGoods(
        @Param("id") id: Int
    ): ApiObservable<BaseResponse>

    @Endpoint("index/middle")
    fun getIndexMiddle(): ApiObservable<ObjectResponse<HomeMiddleBean>>

    @Headers2
    @Endpoint("mall/bottom")
    fun getMallBottom(
        @Param("platform") platform: String,
        @Param("pageNo") pageNo: Int,
        @Param("pageSize") pageSize: Int
    ): ApiObservable<ObjectResponse<GoodsWithAdsBeanWrapper>>

    @Headers2
    @Endpoint("index/bottom")
    fun getBottomGoods(
        @Param("pageNo") pageNo: Int,
        @Param("pageSize") pageSize: Int
    ): ApiObservable<ObjectResponse<GoodsWithAdsBeanWrapper>>

    @Headers2
    @Endpoint("search/basic")
    fun getSearchBasic(
        @Param("platform") platform: String
    ): ApiObservable<ObjectResponse<SearchBasicBean>>

    @Headers2
    @Endpoint("search/words")
    fun searchWords(
        @Param("keyword") keyword: String
    ): ApiObservable<ObjectResponse<KeywordAssociationBean>>

    @Headers2
    @Endpoint("search/goods")
    fun searchGoods(
        @Param("keyword") keyword: String,
        @Param("platform") platform: String,
        @Param("couponed") couponed: Int,
        @Param("sort") sort: Int,
        @Param("pageNo") pageNo: Int,
        @Param("pageSize") pageSize: Int
    ): ApiObservable<ObjectResponse<GeneralGoodsListWrapper>>

    @Endpoint("launch/getAllLaunch")
    fun getSplashAds(): ApiObservable<ObjectResponse<AdvertiseSplashBean>>

    @Endpoint("app/version")
    fun getAppVersion(): ApiObservable<ObjectResponse<AppVersionBean>>

    @Headers2
    @Endpoint("mall/upside")
    fun getMallUpside(
        @Param("platform") platform: String
    ): ApiObservable<ObjectResponse<MallTopAdsBean>>

    @Headers2
    @Endpoint("recommendFindGoods/addRecommendFindGoods")
    fun addRecommendFindGoods(
        @Param("goodsId") goodsId: Long,
        @Param("platform") platform: String,
        @Param("recommendId") recommendId: Int,
    ): ApiObservable<BaseResponse>

    @Endpoint("user/links")
    fun getUserLinks(): ApiObservable<ObjectResponse<HtmlLinkBean>>

    @Headers2
    @Endpoint("credits/read")
    fun markCreditsRead(
        @Param("essayId") essayId: String,
        @Param("type") type: Int
    ): ApiObservable<BaseResponse>

    @Endpoint("recommendFindGoods/getRecommendSentenceList")
    fun getRecommendSentences(): ApiObservable<ObjectResponse<FindGoodRecommendationBean>>

    @Headers2
    @Endpoint("share/shareInfo")
    fun getShareInfo(
        @Param("shareId") shareId: Long,
        @Param(value = "platform") platform: String,
        @Param("shareType") shareType: Int
    ): ApiObservable<ObjectResponse<GoodsShareBean>>
}
