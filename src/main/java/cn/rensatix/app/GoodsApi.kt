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
import cn.rensatix.app.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface GoodsApi {


    @FormUrlEncoded
    @POST("findGoods/getAllFindGoodsCategory")
    fun fetchGoodStuffLabelList(@Field("getType") getType: Int? = null): Observable<ObjectResponse<GeneralLabelWrapper>>


    @POST("findGoods/getFindGoodsLabel")
    fun fetchGoodStuffLabels(): Observable<ObjectResponse<GeneralLabelWrapper>>


    @FormUrlEncoded
    @POST("findGoods/appGetFindGoodsList")
    fun fetchGoodStuffList(@Field("cateId") cateId: Long?,
                           @Field("status") status: Int?,
                           @Field("homeQueryType") queryType: Int?,
                           @Field("userId") userId: Long?,
                           @Field("pageNo") pageNo: Int,
                           @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<GeneralGoodStuffListWrapper>>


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
     * The request object is sent as the body through the configured converter, not as form fields;
     * saveGoodStuff uses the same type against a different endpoint.
     */
    @POST("findGoods/addFindGoods")
    fun addGoodStuff(@Body req: SaveBlogAsDraftReq): Observable<BaseResponse>


    @POST("findGoods/addOrUpdateFindGoods")
    fun saveGoodStuff(@Body req: SaveBlogAsDraftReq): Observable<BaseResponse>


    @FormUrlEncoded
    @POST("findGoods/deleteFindGoods")
    fun deleteGoodStuff(@Field("id") id: Long): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("findGoods/getUserMsg") // 获取用户的消息列表
    fun fetchBloggerMessages(@Field("type") type: Int,
                             @Field("pageNo") pageNo: Int,
                             @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<BloggerMessageBean>>


    @Multipart
    @POST("upload/uploadOneFile")
    fun uploadFile(@Part file: MultipartBody.Part?): Observable<BaseResponse>


    @Multipart
    @POST("upload/uploadMoreFile")
    @JvmSuppressWildcards
    fun uploadFiles(@PartMap files: Map<String, RequestBody>): Observable<ListResponse<String>>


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


}
