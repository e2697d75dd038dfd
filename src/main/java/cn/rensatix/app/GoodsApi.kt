/*
 * Declares the Retrofit service for goods content, uploads, overseas and xt catalogues, orders and
 * sharing. Every method is a POST whose path is resolved against the Retrofit instance's base URL,
 * and its result arrives as an RxJava Observable of a response wrapper. Most methods send form
 * fields, and Retrofit leaves a null field out of the body entirely, so nullable parameters act as
 * optional filters. Two methods send an object body through the configured converter, and two send
 * multipart uploads.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.BlogFollowersDto
import cn.cymenia.domin.bean.circle.BloggerBasicInfoBean
import cn.cymenia.domin.bean.circle.BloggerMessageBean
import cn.cymenia.domin.bean.circle.GeneralGoodStuffListWrapper
import cn.cymenia.domin.bean.circle.GeneralLabelWrapper
import cn.cymenia.domin.bean.circle.GeneralStateWrapper
import cn.cymenia.domin.bean.circle.GoodStuffDetailBean
import cn.cymenia.domin.bean.circle.GoodStuffDetailDto
import cn.cymenia.domin.improve.request.SaveBlogAsDraftReq
import cn.cymenia.domin.bean.goods.GoodsShareBean
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean
import cn.cymenia.domin.bean.goods.haitao.HaitaoHomepageBean
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryBean
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import cn.cymenia.domin.bean.goods.xt.XtSecondCategoryBean
import cn.cymenia.domin.bean.order.XtCreateOrderBean
import cn.cymenia.domin.bean.sku.XtSkuBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface GoodsApi {


    /**
     * getType defaults to null, so a Kotlin caller that omits it sends a form with no fields at
     * all.
     */
    @FormUrlEncoded
    @POST("findGoods/getAllFindGoodsCategory")
    fun fetchGoodStuffLabelList(@Field("getType") getType: Int? = null): Observable<ObjectResponse<GeneralLabelWrapper>>


    @POST("findGoods/getFindGoodsLabel")
    fun fetchGoodStuffLabels(): Observable<ObjectResponse<GeneralLabelWrapper>>


    /**
     * cateId, status, homeQueryType and userId are each omitted when null, while pageNo and
     * pageSize are always sent. The Kotlin parameter queryType goes out under the field name
     * homeQueryType.
     */
    @FormUrlEncoded
    @POST("findGoods/appGetFindGoodsList")
    fun fetchGoodStuffList(@Field("cateId") cateId: Long?,
                           @Field("status") status: Int?,
                           @Field("homeQueryType") queryType: Int?,
                           @Field("userId") userId: Long?,
                           @Field("pageNo") pageNo: Int,
                           @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<GeneralGoodStuffListWrapper>>


    /**
     * listType defaults to null and is then omitted, and a null id is dropped in the same way.
     */
    @FormUrlEncoded
    @POST("findGoods/appGetFindGoodsDetailList")
    fun fetchGoodStuffVideoList(@Field("id") id: Long?,
                                @Field("listType") listType: Int? = null,
                                @Field("pageNo") pageNo: Int,
                                @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<GoodStuffDetailDto>>


    @FormUrlEncoded
    @POST("findGoods/appGetFindGoodsDetail")
    fun fetchGoodStuffDetail(@Field("id") id: Long?): Observable<ObjectResponse<GoodStuffDetailBean>>


    @FormUrlEncoded
    @POST("findGoods/getUserPageInfo")
    fun fetchBloggerInfo(@Field("userId") userId: Long?): Observable<ObjectResponse<BloggerBasicInfoBean>>


    @FormUrlEncoded
    @POST("findGoods/getUserFollowInfo")
    fun fetchFollowers(@Field("userId") userId: Long?,
                       @Field("pageNo") pageNo: Int,
                       @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<BlogFollowersDto>>


    /**
     * Sends the request object as the body, serialized by the converter registered on the Retrofit
     * instance. saveGoodStuff takes the same type but posts to a different path.
     */
    @POST("findGoods/addFindGoods")
    fun addGoodStuff(@Body req: SaveBlogAsDraftReq): Observable<BaseResponse>


    @POST("findGoods/addOrUpdateFindGoods")
    fun saveGoodStuff(@Body req: SaveBlogAsDraftReq): Observable<BaseResponse>


    /**
     * Unlike the fetch methods, id is non-null here, so every delete request carries it.
     */
    @FormUrlEncoded
    @POST("findGoods/deleteFindGoods")
    fun deleteGoodStuff(@Field("id") id: Long): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("findGoods/getUserMsg") // 获取用户的消息列表
    fun fetchBloggerMessages(@Field("type") type: Int,
                             @Field("pageNo") pageNo: Int,
                             @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<BloggerMessageBean>>


    /**
     * The annotation has no name, so Retrofit needs the MultipartBody.Part to carry its own part
     * name. A null part is skipped.
     */
    @Multipart
    @POST("upload/uploadOneFile")
    fun uploadFile(@Part file: MultipartBody.Part?): Observable<BaseResponse>


    @Multipart
    @POST("upload/uploadMoreFile")
    @JvmSuppressWildcards
    fun uploadFiles(@PartMap files: Map<String, RequestBody>): Observable<ListResponse<String>>


    /**
     * Answers with a state wrapper rather than a bare BaseResponse, as do the like, dislike,
     * collect and forward calls below.
     */
    @FormUrlEncoded
    @POST("findGoods/addUserFollow")
    fun followUser(@Field("followedUserId") followedUserId: Long): Observable<ObjectResponse<GeneralStateWrapper>>

    @FormUrlEncoded
    @POST("findGoods/addContentReadCount")
    fun readContent(@Field("id") id: Long):Observable<ObjectResponse<BaseResponse>>

    @FormUrlEncoded
    @POST("findGoods/addContentLikeCount")
    fun likeContent(@Field("id") id: Long):Observable<ObjectResponse<GeneralStateWrapper>>

    @FormUrlEncoded
    @POST("findGoods/addContentDislike")
    fun dislikeContent(@Field("id") id: Long):Observable<ObjectResponse<GeneralStateWrapper>>

    @FormUrlEncoded
    @POST("findGoods/addContentCollect")
    fun collectContent(@Field("id") id: Long):Observable<ObjectResponse<GeneralStateWrapper>>

    @FormUrlEncoded
    @POST("findGoods/addContentForwardCount")
    fun forwardContent(@Field("id") id: Long):Observable<ObjectResponse<GeneralStateWrapper>>

    @POST("haitao/homepage")
    fun haitaoHomepage(): Observable<ObjectResponse<HaitaoHomepageBean>>

    @FormUrlEncoded
    @POST("haitao/detail")
    fun haitaoDetail(@Field("id") id: Long): Observable<ObjectResponse<HaitaoDetailBean>>

    /**
     * firstCatId is always sent, while secondCatId is left out when null.
     */
    @FormUrlEncoded
    @POST("haitao/goodsList")
    fun haitaoGoodsList(@Field("firstCatId") firstCatId: Int,
                        @Field("secondCatId") secondCatId: Int?,
                        @Field("pageNo") pageNo: Int,
                        @Field("pageSize") pageSize: Int): Observable<ObjectResponse<HaitaoGoodsListBean>>

    @FormUrlEncoded
    @POST("haitao/categoryGoods")
    fun haitaoGoodsListByCategory(@Field("categoryId") categoryId: Int,
                                  @Field("pageNo") pageNo: Int,
                                  @Field("pageSize") pageSize: Int): Observable<ObjectResponse<HaitaoGoodsListBean>>

    @POST("xt/firstCategories")
    fun xtFirstCategories(): Observable<ListResponse<XtFirstCategoryBean>>

    @FormUrlEncoded
    @POST("xt/secondCategory")
    fun xtSecondCategory(@Field("categoryId") categoryId: Long): Observable<ObjectResponse<XtSecondCategoryBean>>

    /**
     * backCategoryId, sortType, storeFontCategoryId and storeId are each dropped when null. Only
     * pageNo and pageSize are sure to be in the form.
     */
    @FormUrlEncoded
    @POST("xt/goodsList")
    fun xtGoodsList(@Field("backCategoryId") backCategoryId: Long?,
                    @Field("sortType") sortType: String?,
                    @Field("storeFontCategoryId") storeFontCategoryId: Long?,
                    @Field("storeId") storeId: Long?,
                    @Field("pageNo") pageNo: Int,
                    @Field("pageSize") pageSize: Int): Observable<ListResponse<XtGoodsListBean>>

    @FormUrlEncoded
    @POST("xt/goodsSku")
    fun xtSku(@Field("goodsId") goodsId: Long): Observable<ObjectResponse<XtSkuBean>>

    /**
     * All four parameters are non-null, so every field is always sent, and an empty remark still
     * goes out as an empty field.
     */
    @FormUrlEncoded
    @POST("xt/createOrder")
    fun xtCreateOrder(@Field("quantity") quantity: Int,
                      @Field("addressId") addressId: Int,
                      @Field("couponId") couponId: Long,
                      @Field("remark") remark: String): Observable<ObjectResponse<XtCreateOrderBean>>

    @FormUrlEncoded
    @POST("vip/goodsDetail")
    fun vipGoodsDetail(@Field("id") id: Long): Observable<ObjectResponse<VipGoodsDetailBean>>

    /**
     * Posts to the same path as vipGoodsDetail but adds the type field.
     */
    @FormUrlEncoded
    @POST("vip/goodsDetail")
    fun vipGoodsDetailByParams(@Field("id") id: Long, @Field("type") type: Int): Observable<ObjectResponse<VipGoodsDetailBean>>

    /**
     * Each of the three fields is left out of the form when it is null.
     */
    @FormUrlEncoded
    @POST("share/goodsShare")
    fun goodsShare(@Field("shareId") shareId: Long?,
                   @Field("goodsType") goodsType: Int?,
                   @Field("shareType") shareType: Int?): Observable<ObjectResponse<GoodsShareBean>>
}
