/*
 * Single shared repository that turns each request into a UserApi call and returns that call's
 * Observable, never subscribing itself. getUserInfo, bindInvitePeople, codeLogin, register and
 * login also map each response to write its data into userDataStorage.userInfo, and logout maps
 * its response to clear it. Because map runs per emitted item, storage changes only when a
 * response is emitted to a subscriber; an error signal skips the write. The instance is created
 * once, through getOrCreate.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.mine.FansBean
import cn.cymenia.domin.bean.mine.FansSummaryBean
import cn.cymenia.domin.bean.mine.UserActiveBean
import cn.cymenia.domin.bean.user.AssetBean
import cn.cymenia.domin.bean.user.GetMessageSummaryBean
import cn.cymenia.domin.bean.user.PushMessageBean
import cn.cymenia.domin.bean.user.UserAvatarBean
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.Observable

class UserRepository private constructor(
    private val userApi: UserApi,
    internal val userDataStorage: UserDataStorage,
) :
    UserRepository2 {
    /**
     * Double-checked locking: the volatile read lets later calls skip the lock, and the second
     * check inside synchronized stops two racing threads from each building an instance.
     */
    companion object {
        @Volatile
        private var instance: UserRepository? = null
        /**
         * Arguments count only on the first call; afterwards the stored instance is returned and
         * the api and storage passed in are ignored.
         */
        fun getOrCreate(api: UserApi, userDataStorage: UserDataStorage): UserRepository =
            instance ?: synchronized(this) {
                instance ?: UserRepository(api,userDataStorage).also { instance = it }
            }
    }

    /**
     * Here and in the four getters after it, the request is not read, because the API calls take
     * no arguments.
     */
    override fun getAssets(request: EmptyRequest): Observable<ObjectResponse<AssetBean>> {
        return userApi.getUserAsset()
    }

    override fun getUserActivity(request: EmptyRequest): Observable<ObjectResponse<UserActiveBean>> {
        return userApi.getUserActivation()
    }

    override fun getMessageSummary(request: EmptyRequest): Observable<ListResponse<GetMessageSummaryBean>> {
        return userApi.getMessageSummary()
    }

    override fun getFansSummary(request: EmptyRequest): Observable<ObjectResponse<FansSummaryBean>> {
        return userApi.getFanSummary()
    }

    override fun getInviteCode(request: EmptyRequest): Observable<ObjectResponse<String>> {
        return userApi.getAuthRedirect()
    }

    /**
     * Fields go in positionally, so their order has to match fetchFanRank's parameter list.
     */
    override fun getFans(request: FansUseCase.FansRequest): Observable<ListResponse<FansBean>> {
        return userApi.fetchFanRank(request.type, request.searchWord, request.pageNo, request.pageSize)
    }

    override fun getUserInfo(): Observable<ObjectResponse<UserInfoBean>> {
        // map writes it.data to storage as each response passes, then re-emits the response
        // unchanged; an error never reaches map, so the old user stays stored.
        return userApi.getUserInfo().map {
            userDataStorage.userInfo = it.data
            it
        }
    }

    /**
     * Unlike login and register, the user this call returns is not written to storage.
     */
    override fun bindWx(request: BindWxUseCase.BindWxReq): Observable<ObjectResponse<UserInfoBean>>  {
        return userApi.bindWx(request.unionId,request.openId,request.token,request.name,request.profileImageUrl)
    }

    override fun changePassword(request: ChangePasswordUseCase.PasswordRequest): Observable<BaseResponse> {
        return userApi.changePassword(request.newPassword,request.oldPassword)
    }

    override fun unbind(request: PasswordRepository.PasswordRequest): Observable<BaseResponse> {
        return userApi.unbind(request.unbindType)
    }

    override fun updateUserInfo(request: UpdateUserInfoUseCase.UserInfoRequest): Observable<BaseResponse> {
        return userApi.updateUserInfoByCol(request.type,request.value)
    }

    /**
     * Sends only the code; the returned user is passed on without touching storage.
     */
    override fun bindWeChat(request: WeChatBindApi.WeChatBindRequest): Observable<ObjectResponse<UserInfoBean?>> {
        return userApi.bindWeChat(request.code)
    }

    override fun bindInvitePeople(request: UserInfoUseCase.BindInvitePeopleReq): Observable<ObjectResponse<UserInfoBean>> {
        return userApi.bindInviter(request.code,request.token).map {
            userDataStorage.userInfo = it.data
            it
        }
    }

    /**
     * Goes to the bindMobile endpoint, yet, like login, stores whatever user the response carries.
     */
    override fun codeLogin(request: CodeLoginApi.CodeLoginRequest): Observable<ObjectResponse<UserInfoBean?>> {
        return userApi.bindMobile(request.mobilePhone, request.code, request.accessToken)
            .map {
                userDataStorage.userInfo = it.data
                it
            }
    }

    /**
     * Same endpoint and argument as deleteUserAddress at the end of the class.
     */
    override fun deleteAddress(request: DelAddressUseCase.DelAddressReq): Observable<BaseResponse> {
        return userApi.deleteUserAddress(request.id)
    }

    override fun updateAvatar(request: UpdateAvatarUseCase.UpdateAvatarReq): Observable<ObjectResponse<UserAvatarBean>> {
        return userApi.updateFace(request.userId,request.openId,request.faceImg,request.nick)
    }

    override fun sendSms(request: SendSmsUseCase.SmsRequest): Observable<BaseResponse> {
        // Sends null as the image code, whereas sendSmsCode forwards the one from its request.
        return userApi.sendSms(null, request.mobile, request.captchaType)
    }

    override fun getPushMessages(request: PushMessageRepository.Builder): Observable<ListResponse<PushMessageBean>> {
        return userApi.queryUserMessage(request.userId, request.pageNo, request.pageSize)
    }

    override fun updateMobile(request: MobileApi.MobileRequest): Observable<BaseResponse> {
        return userApi.updateMobile(request.oldVerifyCode, request.mobile, request.verifyCode)
    }

    override fun logout(): Observable<BaseResponse> {
        // The stored user is cleared only once a logout response is emitted; if the call errors,
        // it stays.
        return userApi.logout().map {
            userDataStorage.userInfo = null
            it
        }
    }

    override fun getAddressList(request: AddressQuery.AddressListRequest): Observable<ListResponse<UserAddressBean>> {
        return userApi.getUserAddress()
    }

    /**
     * Unlike the other calls, the address travels as one map of all eight request fields rather
     * than as positional arguments.
     */
    override fun updateAddress(request: UpdateAddressUseCase.UpdateAddressRequest): Observable<BaseResponse> {
        // Keys are the field names sent to the endpoint.
        return userApi.modUserAddress(
            mapOf("id" to request.id,
                "acquired" to request.acquired,
                "receiver" to request.receiver,
                "phone" to request.phone,
                "province" to request.province,
                "city" to request.city,
                "area" to request.area,
                "detailed" to request.detailed))
    }

    override fun updateAlipay(request: UpdateAlipayService.UpdateAlipayReq): Observable<BaseResponse> {
        return userApi.updateAlipay(request.realName, request.alipayAccount, request.verifyCode)
    }

    override fun sendSmsCode(request: LoginUseCase.LoginSmsRequest): Observable<BaseResponse> {
        // Passes mobilePhone as its toString text and, unlike sendSms, includes the request's
        // image code.
        return userApi.sendSms(request.imageCode,request.mobilePhone.toString(),request.captchaType)
    }

    override fun register(request: RegisterUseCase.RegisterRequest): Observable<ObjectResponse<UserInfoBean>> {
        // A new account's user is stored in userDataStorage as soon as the response is emitted.
        return userApi.register(request.mobile, request.inviterCode, request.verifyCode, request.wxOpenId).map {
            userDataStorage.userInfo = it.data
            it
        }
    }

    /**
     * Every credential field is passed whatever the sign-in is; fields the request doesn't carry go
     * out empty.
     */
    override fun login(request: LoginRequest.LoginRequestParams): Observable<ObjectResponse<UserInfoBean?>> {
        // The four empty strings hold fixed positions between name, sex and umLoginToken, so any
        // change to login's parameter list must be matched slot by slot here.
        return userApi.login(request.mobile, request.code, request.opneId, request.unionId, request.name, "", request.sex, "", "", "", request.umLoginToken)
            .map {
                userDataStorage.userInfo = it.data
                it
            }
    }

    override fun deleteUserAddress(request: DelAddressUseCase.DelAddressReq): Observable<BaseResponse> {
        return userApi.deleteUserAddress(request.id)
    }
}
