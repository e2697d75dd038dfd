/*
 * Declares, for Retrofit, the account, fan, message, asset, withdrawal, address, SMS and login
 * endpoints as methods returning RxJava Observables. With Retrofit's RxJava adapter each call is
 * cold: building the Observable sends nothing, and the request goes out when it is subscribed.
 * Payloads come back wrapped in ObjectResponse for one object, ListResponse for lists, or bare
 * BaseResponse. Methods marked @FormUrlEncoded send their @Field or @FieldMap arguments as a
 * form-encoded body; paths are relative to the Retrofit base URL.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.mine.CashWithdrawRecordBean
import cn.cymenia.domin.bean.order.BanlanceInfoBean
import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.mine.FansBean
import cn.cymenia.domin.bean.mine.FansSummaryBean
import cn.cymenia.domin.bean.mine.UserActiveBean
import cn.cymenia.domin.bean.search.HotSearchBean
import cn.cymenia.domin.bean.user.AssetBean
import cn.cymenia.domin.bean.user.GetMessageSummaryBean
import cn.cymenia.domin.bean.user.IntegralBean
import cn.cymenia.domin.bean.user.PushMessageBean
import cn.cymenia.domin.bean.user.UserAvatarBean
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface UserApi {

    @POST("activation/getUserActivation")
    fun getUserActivation(): Observable<ObjectResponse<UserActiveBean>>

    @POST("auth/redirect")
    fun getAuthRedirect(): Observable<ObjectResponse<String>>

    @POST("msg/getMessageSummary")
    fun getMessageSummary(): Observable<ListResponse<GetMessageSummaryBean>>

    @POST("fan/summary")
    fun getFanSummary(): Observable<ObjectResponse<FansSummaryBean>>

    @FormUrlEncoded
    @POST("fan/rank")
    fun fetchFanRank(
        @Field("type") type: String?,
        @Field("searchWord") searchWord: String?,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<FansBean>>

    /**
     * type is non-null here, unlike in fetchFanRank, so it is always part of the form; pageNo and
     * pageSize go out as decimal text, e.g. pageNo=2&pageSize=20.
     */
    @FormUrlEncoded
    @POST("msg/queryUserMessage")
    fun queryUserMessage(
        @Field("type") type: String,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<PushMessageBean>>

    @GET("asset/getUserAsset")
    fun getUserAsset(): Observable<ObjectResponse<AssetBean>>

    @GET("user/getUserInfo")
    fun getUserInfo(): Observable<ObjectResponse<UserInfoBean>>

    /**
     * Logout is a parameterless GET whose response is declared as BaseResponse, with no payload
     * type.
     */
    @GET("user/logout")
    fun logout(): Observable<BaseResponse>

    /**
     * Sends a single type and value pair; value is a String, so any number must be converted by
     * the caller first.
     */
    @FormUrlEncoded
    @POST("user/updateUserInfoByCol")
    fun updateUserInfoByCol(
        @Field("type") type: String,
        @Field("value") value: String
    ): Observable<BaseResponse>

    /**
     * newMobile travels with two codes, oldCode and newCode, in one request.
     */
    @FormUrlEncoded
    @POST("user/updateMobile")
    fun updateMobile(
        @Field("oldCode") oldCode: String,
        @Field("newMobile") newMobile: String,
        @Field("newCode") newCode: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("user/updateAlipay")
    fun updateAlipay(
        @Field("realName") realName: String,
        @Field("alipayAccount") alipayAccount: String,
        @Field("verifyCode") verifyCode: String
    ): Observable<BaseResponse>

    /**
     * amount is a String, so its formatting, for example 10.50, is chosen by the caller; nothing
     * here converts or checks it.
     */
    @FormUrlEncoded
    @POST("withdraw/submit")
    fun withdraw(
        @Field("amount") amount: String,
        @Field("mobile") mobile: String,
        @Field("verifyCode") verifyCode: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("withdraw/records")
    fun getWithdrawRecords(
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<CashWithdrawRecordBean>>

    @FormUrlEncoded
    @POST("balance/records")
    fun getBalanceRecords(
        @Field("type") type: String?,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<BanlanceInfoBean>>

    @GET("address/getUserAddress")
    fun getUserAddress(): Observable<ListResponse<UserAddressBean>>

    @FormUrlEncoded
    @POST("address/delUserAddress")
    fun deleteUserAddress(@Field("id") id: Int): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("address/modUserAddress")
    fun modUserAddress(@FieldMap params: @JvmSuppressWildcards Map<String, Any?>): Observable<BaseResponse>

    /**
     * imageCode may be null and is then omitted; mobilePhone and captchaType are always sent.
     */
    @FormUrlEncoded
    @POST("sms/sendSms")
    fun sendSms(
        @Field("imageCode") imageCode: String?,
        @Field("mobilePhone") mobilePhone: String,
        @Field("captchaType") captchaType: Int
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("user/getUserByCode")
    fun getUserByCode(
        @Field("code") code: String
    ): Observable<ObjectResponse<UserInfoBean>>

    /**
     * Several form names differ from the parameter names: openId is sent as wxOpenId and faceImg
     * as profileImageUrl. All eleven fields are non-null and always sent, and the payload type is
     * UserInfoBean?, so callers must handle a response without user data.
     */
    @FormUrlEncoded
    @POST("user/login")
    fun login(
        @Field("mobile") mobile: String,
        @Field("verifyCode") verifyCode: String,
        @Field("wxOpenId") openId: String,
        @Field("unionId") unionId: String,
        @Field("name") name: String,
        @Field("profileImageUrl") faceImg: String,
        @Field("gender") gender: String,
        @Field("country") country: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("deviceToken") deviceToken: String
    ): Observable<ObjectResponse<UserInfoBean?>>

    @FormUrlEncoded
    @POST("user/register")
    fun register(
        @Field("mobile") mobile: String,
        @Field("inviterCode") inviterCode: String,
        @Field("verifyCode") verifyCode: String,
        @Field("wxOpenId") openId: String
    ): Observable<ObjectResponse<UserInfoBean>>

    /**
     * Here openId goes out under the name openId, not wxOpenId as in login and register.
     */
    @FormUrlEncoded
    @POST("user/bindWx")
    fun bindWx(
        @Field("unionId") unionId: String,
        @Field("openId") openId: String,
        @Field("token") token: String,
        @Field("name") name: String,
        @Field("profileImageUrl") faceImg: String
    ): Observable<ObjectResponse<UserInfoBean>>

    @FormUrlEncoded
    @POST("user/bindMobile")
    fun bindMobile(
        @Field("mobile") mobile: String,
        @Field("verifyCode") verifyCode: String,
        @Field("token") token: String
    ): Observable<ObjectResponse<UserInfoBean?>>

    @FormUrlEncoded
    @POST("user/bindWeChat")
    fun bindWeChat(@Field("code") code: String): Observable<ObjectResponse<UserInfoBean?>>

    @FormUrlEncoded
    @POST("user/changePassword")
    fun changePassword(
        @Field("newPassword") newPassword: String,
        @Field("oldPassword") oldPassword: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("user/bindInviter")
    fun bindInviter(
        @Field("code") code: String,
        @Field("token") token: String
    ): Observable<ObjectResponse<UserInfoBean>>

    @FormUrlEncoded
    @POST("user/unbind")
    fun unbind(
        @Field("unbindType") unbindType: Int
    ): Observable<BaseResponse>

    /**
     * Parameterless POST with an empty body whose payload is an IntegralBean.
     */
    @POST("exchange/genAutoLogin")
    fun genAutoLogin(): Observable<ObjectResponse<IntegralBean>>

    /**
     * All four fields are non-null Strings; faceImg is sent under its own name here, not as
     * profileImageUrl.
     */
    @FormUrlEncoded
    @POST("user/updateFace")
    fun updateFace(
        @Field("userId") userId: String,
        @Field("nick") nick: String,
        @Field("faceImg") faceImg: String,
        @Field("openId") openId: String
    ): Observable<ObjectResponse<UserAvatarBean>>

    @FormUrlEncoded
    @POST("userSuggestion/addSuggestion")
    fun addSuggestion(
        @Field("content") content: String
    ): Observable<BaseResponse>

    /**
     * 获取热搜词列表
     */
    @GET("user/getHotsearch")
    fun getHotSearch(): Observable<ObjectResponse<HotSearchBean>>

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("user/realNameAuth")
    fun realNameAuth(
        @Field("realName") realName: String,
        @Field("identityNo") identityNo: String,
    ): Observable<BaseResponse>

}
