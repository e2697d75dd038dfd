/*
 * Declares the Retrofit POST endpoints for brands, flash sales, favourites, goods lists and
 * details, SKUs, authorization and link conversion. Each method returns an RxJava Observable of
 * the parsed response wrapper, and the request is made when that Observable is subscribed. Methods
 * marked @FormUrlEncoded send their @Field arguments as form fields; the three methods without
 * parameters send none.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtGoodsDetailBean
import cn.cymenia.domin.bean.sku.XtSkuBean
import cn.cymenia.domin.improve.bean.FlashSaleTimeLineBean
import cn.cymenia.domin.improve.bean.GeneralGoodsListWrapper
import cn.cymenia.domin.improve.bean.GoodsWithAdsBean
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean
import cn.cymenia.domin.improve.bean.brand.BrandGoodsCategoryWrapper
import cn.cymenia.domin.improve.bean.brand.BrandGoodsWrapper
import cn.cymenia.domin.improve.bean.favorites.FavoritesStatusBean
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import cn.cymenia.domin.improve.bean.goods.CpsGoodsLinkConversionBean
import cn.cymenia.domin.improve.bean.goods.CpsPathGoodsList
import cn.cymenia.domin.improve.bean.goods.XtMallGoodsDetailBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The goods endpoints: brands, flash sales, favourites, goods lists and details, SKUs and link conversion. */
interface BrandService {
    /**
     * There are no fields, so the form encoding annotation is left off.
     */
    @POST("brand/getBrandCategory")
    fun getBrandCategories(): Observable<ObjectResponse<BrandGoodsCategoryWrapper>>

    /**
     * cateId picks the category; pageNo and pageSize page through its brands.
     */
    @FormUrlEncoded
    @POST("brand/getBrandGoodsList")
    fun getBrandGoods(@Field("cateId") cateId: Long, @Field("pageNo") pageNo: Int, @Field("pageSize") pageSize: Int): Observable<ObjectResponse<BrandGoodsWrapper>>

    @FormUrlEncoded
    @POST("brand/getBrandDetail")
    fun getBrandDetail(@Field("brandId") brandId: Long): Observable<ObjectResponse<BrandGoodsBean>>

    /**
     * Answers with a ListResponse, where most calls here use ObjectResponse.
     */
    @POST("spike/getTimeLine")
    fun getTimeLine(): Observable<ListResponse<FlashSaleTimeLineBean>>

    /**
     * spikeId is an Int, while the other ids in this interface are Long or String.
     */
    @FormUrlEncoded
    @POST("spike/getSpikeGoods")
    fun getSpikeGoods(@Field("spikeId") spikeId: Int, @Field("pageNo") pageNo: Int, @Field("pageSize") pageSize: Int): Observable<ListResponse<GoodsWithAdsBean>>

    @FormUrlEncoded
    @POST("favorites/getCollectedGoods")
    fun getCollectedGoods(@Field("pageNo") pageNo: Int, @Field("pageSize") pageSize: Int): Observable<ObjectResponse<GeneralGoodsListWrapper>>

    /**
     * All the ids go as one string field.
     */
    @FormUrlEncoded
    @POST("favorites/removeFavorites")
    fun removeFavorites(@Field("ids") ids: String): Observable<BaseResponse>

    /**
     * The status is asked for one id on one named platform.
     */
    @FormUrlEncoded
    @POST("favorites/getFavoritesStatus")
    fun getFavoritesStatus(@Field("id") id: Long, @Field("platform") platform: String): Observable<ObjectResponse<FavoritesStatusBean>>

    /**
     * The url goes as a form field, with sort choosing the order and pageNo and pageSize choosing
     * the page.
     */
    @FormUrlEncoded
    @POST("goods/getPathGoods")
    fun getPathGoods(@Field("url") url: String, @Field("sort") sort: Int, @Field("pageNo") pageNo: Int, @Field("pageSize") pageSize: Int): Observable<ObjectResponse<CpsPathGoodsList>>

    /**
     * The nullable type argument lets the response's data be null.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsList")
    fun getGoodsList(@Field("pageNo") pageNo: Int, @Field("pageSize") pageSize: Int): Observable<ObjectResponse<GeneralGoodsListWrapper?>>

    @FormUrlEncoded
    @POST("goods/getCpsGoodsDetail")
    fun fetchCpsGoodsDetail(@Field("platform") platform: String?, @Field("goodsId") goodsId: Long?): Observable<ObjectResponse<CpsGoodsDetailBean>>

    @FormUrlEncoded
    @POST("goods/getCpsGoodsDetailById")
    fun fetchCpsGoodsDetailById(@Field("goodsId") goodsId: Long?): Observable<ObjectResponse<CpsGoodsDetailBean>>

    @FormUrlEncoded
    @POST("mall/getGoodsDetail")
    fun getGoodsDetail(@Field("goodsId") goodsId: Long): Observable<ObjectResponse<XtMallGoodsDetailBean>>

    /**
     * This takes the same goodsId field as getGoodsDetail, but uses a different path and response
     * type.
     */
    @FormUrlEncoded
    @POST("xt/getGoodsDetail")
    fun getXtGoodsDetail(@Field("goodsId") goodsId: Long): Observable<ObjectResponse<XtGoodsDetailBean>>

    @FormUrlEncoded
    @POST("xt/goodsSku")
    fun getSku(@Field("goodsId") goodsId: Long): Observable<ObjectResponse<XtSkuBean>>

    /**
     * Each nullable field is omitted when null, so a caller can pass only the identifiers it has.
     */
    @FormUrlEncoded
    @POST("goods/convertLinkByIds")
    fun convertLinkByIds(@Field("goodsId") goodsId: Long?, @Field("linkUrl") linkUrl: String?, @Field("promotionId") promotionId: Long?, @Field("activityUrl") activityUrl: String?): Observable<ObjectResponse<CpsGoodsLinkConversionBean>>

    /**
     * There are no fields; the payload is a plain String.
     */
    @POST("goods/getPddAuthorization")
    fun fetchPddAuthorization(): Observable<ObjectResponse<String>>

    @FormUrlEncoded
    @POST("goods/convertLinkByUrl")
    fun convertLinkByUrl(@Field("platform") platform: String?, @Field("queryUrl") queryUrl: String?, @Field("linkUrl") linkUrl: String?): Observable<ObjectResponse<CpsGoodsLinkConversionBean>>

    @FormUrlEncoded
    @POST("goods/convertLinkByGoodsId")
    fun convertLinkByGoodsId(@Field("goodsId") goodsId: Long?): Observable<ObjectResponse<CpsGoodsLinkConversionBean>>
}
