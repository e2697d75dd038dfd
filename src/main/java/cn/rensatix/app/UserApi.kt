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

interface UserApi {

    @POST("activation/getUserActivation")
    fun getUserActivation(): ApiFlow<ObjectResponse<UserActiveBean>>

    @POST("auth/redirect")
    fun getAuthRedirect(): ApiFlow<ObjectResponse<String>>

    @POST("msg/getMessageSummary")
    fun getMessageSummary(): ApiFlow<ListResponse<GetMessageSummaryBean>>

    @POST("fan/summary")
    fun getFanSummary(): ApiFlow<ObjectResponse<FansSummaryBean>>

    /**
     * type and searchWord are nullable here, unlike the fields of every other endpoint.
     */
    @Headers2
    @POST("fan/rank")
    fun fetchFanRank(
        @Field("type") type: String?,
        @Field("searchWord") searchWord: String?,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): ApiFlow<ListResponse<FansBean>>

    @Headers2
    @POST("msg/queryUserMessage")
    fun queryUserMessage(
        @Field("type") type: String,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): ApiFlow<ListResponse<PushMessageBean>>

    @GET("asset/getUserAsset")
    fun getUserAsset(): ApiFlow<ObjectResponse<AssetBean>>

    @GET("user/getUserInfo")
    fun getUserInfo(): ApiFlow<ObjectResponse<UserInfoBean>>

    @GET("user/logout")
    fun logout(): ApiFlow<BaseResponse>

    /**
     * One column per call: type names it and value carries the new content as a string.
     */
    @Headers2
    @POST("user/updateUserInfoByCol")
    fun updateUserInfoByCol(
        @Field("type") type: String,
        @Field("value") value: String
    ): ApiFlow<BaseResponse>

    /**
     * Changing the number takes the code for the current number plus the new number and its own
     * code in one request.
     */
    @Headers2
    @POST("user/updateMobile")
    fun updateMobile(
        @Field("oldCode") oldCode: String,
        @Field("newMobile") newMobile: String,
        @Field("newCode") newCode: String
    ): ApiFlow<BaseResponse>

    @Headers2
    @POST("user/updateAlipay")
    fun updateAlipay(
        @Field("realName") realName: String,
        @Field("alipayAccount") alipayAccount: String,
        @Field("verifyCode") verifyCode: String
    ): ApiFlow<BaseResponse>

    @Headers2
    @POST("withdraw/submit")
    fun withdraw(
        @Field("amount") amount: String,
        @Field("mobile") mobile: String,
        @Field("verifyCode") verifyCode: Int
    ): ApiFlow<BaseResponse>

    @Headers2
    @POST("withdraw/records")
    fun getWithdrawRecords(
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): ApiFlow<ListResponse<CashWithdrawRecordBean>>

    @Headers2
    @POST("balance/records")
    fun getBalanceRecords(
        @Field("type") type: String?,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): ApiFlow<ListResponse<BanlanceInfoBean>>

    @GET("address/getUserAddress")
    fun getUserAddress(): ApiFlow<ListResponse<UserAddressBean>>

    @Headers2
    @POST("address/delUserAddress")
    fun deleteUserAddress(@Field("id") id: Int): ApiFlow<BaseResponse>

    /**
     * No field names are fixed here; the keys in params are the caller's to choose.
     */
    @Headers2
    @POST("address/modUserAddress")
    fun modUserAddress(@BodyParam params: @JvmSuppressWildcards Map<String, Any?>): ApiFlow<BaseResponse>

    @Headers2
    @POST("sms/sendSms")
    fun sendSms(
        @Field("imageCode") imageCode: String?,
        @Field("mobilePhone") mobilePhone: String,
        @Field("captchaType") captchaType: Int
    ): ApiFlow<BaseResponse>

    @Headers2
    @POST("user/getUserByCode")
    fun getUserByCode(
        @Field("code") code: String
    ): ApiFlow<ObjectResponse<UserInfoBean>>

    /**
     * Every field is a non-null String, so callers must supply a value for each, WeChat profile
     * data included. The Kotlin names openId and faceImg go out as wxOpenId and profileImageUrl.
     */
    @Headers2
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
    ): ApiFlow<ObjectResponse<UserInfoBean?>>

    @Headers2
    @POST("user/register")
    fun register(
        @Field("mobile") mobile: String,
        @Field("inviterCode") inviterCode: String,
        @Field("verifyCode") verifyCode: String,
        @Field("wxOpenId") openId: String
    ): ApiFlow<ObjectResponse<UserInfoBean>>

    /**
     * Here the open id is sent under openId, unlike login and register, which send it as wxOpenId.
     */
    @Headers2
    @POST("user/bindWx")
    fun bindWx(
        @Field("unionId") unionId: String,
        @Field("openId") openId: String,
        @Field("token") token: String,
        @Field("name") name: String,
        @Field("profileImageUrl") faceImg: String
    ): ApiFlow<ObjectResponse<UserInfoBean>>

    @Headers2
    @POST("user/bindMobile")
    fun bindMobile(
        @Field("mobile") mobile: String,
        @Field("verifyCode") verifyCode: String,
        @Field("token") token: String
    ): ApiFlow<ObjectResponse<UserInfoBean?>>

    @Headers2
    @POST("user/bindWeChat")
    fun bindWeChat(@Field("code") code: String): ApiFlow<ObjectResponse<UserInfoBean?>>

    @Headers2
    @POST("user/changePassword")
    fun changePassword(
        @Field("newPassword") newPassword: String,
        @Field("oldPassword") oldPassword: String
    ): ApiFlow<BaseResponse>

    /**
     * bindInviter, bindMobile and bindWx each pass token explicitly as a field.
     */
    @Headers2
    @POST("user/bindInviter")
    fun bindInviter(
        @Field("code") code: String,
        @Field("token") token: String
    ): ApiFlow<ObjectResponse<UserInfoBean>>

    @Headers2
    @POST("user/unbind")
    fun unbind(
        @Field("unbindType") unbindType: Int
    ): ApiFlow<BaseResponse>

    @POST("exchange/genAutoLogin")
    fun genAutoLogin(): ApiFlow<ObjectResponse<IntegralBean>>

    /**
     * The avatar goes out under faceImg here, while login and bindWx send it as profileImageUrl.
     */
    @Headers2
    @POST("user/updateFace")
    fun updateFace(
        @Field("userId") userId: String,
        @Field("nick") nick: String,
        @Field("faceImg") faceImg: String,
        @Field("openId") openId: String
    ): ApiFlow<ObjectResponse<UserAvatarBean>>

    @Headers2
    @POST("userSuggestion/addSuggestion")
    fun addSuggestion(
        @Field("content") content: String
    ): ApiFlow<BaseResponse>

    /**
     * 获取热搜词列表
     */
    @GET("user/getHotsearch")
    fun getHotSearch(): ApiFlow<ObjectResponse<HotSearchBean>>

    /**
     * 实名认证
     */
    @Headers2
    @POST("user/realNameAuth")
    fun realNameAuth(
        @Field("realName") realName: String,
        @Field("identityNo") identityNo: String,
    ): ApiFlow<BaseResponse>

}
