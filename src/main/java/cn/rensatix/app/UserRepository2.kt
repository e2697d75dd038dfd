/*
 * The account, address and message calls are declared as RxJava Observables of response wrappers.
 * ObjectResponse carries a single value, ListResponse carries a list, and BaseResponse is used
 * where only the outcome is returned. Most request types are nested in the use case or API class
 * that builds them, so this interface depends on those classes. getUserInfo and logout take no
 * request, and five summary-style calls take EmptyRequest.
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

/** The account, address and message calls the use cases make; UserRepository serves them. */
interface UserRepository2 {
    fun getAssets(request: EmptyRequest): Observable<ObjectResponse<AssetBean>>

    fun getUserActivity(request: EmptyRequest): Observable<ObjectResponse<UserActiveBean>>

    /**
     * Unlike the other summaries, the message summary arrives as a list.
     */
    fun getMessageSummary(request: EmptyRequest): Observable<ListResponse<GetMessageSummaryBean>>

    fun getFansSummary(request: EmptyRequest): Observable<ObjectResponse<FansSummaryBean>>

    /**
     * The invite code comes back as a bare String inside ObjectResponse.
     */
    fun getInviteCode(request: EmptyRequest): Observable<ObjectResponse<String>>

    fun getFans(request: FansUseCase.FansRequest): Observable<ListResponse<FansBean>>

    fun getUserInfo(): Observable<ObjectResponse<UserInfoBean>>

    fun bindWx(request: BindWxUseCase.BindWxReq): Observable<ObjectResponse<UserInfoBean>>

    fun changePassword(request: ChangePasswordUseCase.PasswordRequest): Observable<BaseResponse>

    /**
     * Unbinding takes PasswordRepository's request type, not the one ChangePasswordUseCase uses.
     */
    fun unbind(request: PasswordRepository.PasswordRequest): Observable<BaseResponse>

    fun updateUserInfo(request: UpdateUserInfoUseCase.UserInfoRequest): Observable<BaseResponse>

    /**
     * Here, in codeLogin and in login, the user bean is nullable in the type, so a response may
     * carry no user. Passing that null on to UserManager.userInfo would clear the stored user.
     */
    fun bindWeChat(request: WeChatBindApi.WeChatBindRequest): Observable<ObjectResponse<UserInfoBean?>>

    fun bindInvitePeople(request: UserInfoUseCase.BindInvitePeopleReq): Observable<ObjectResponse<UserInfoBean>>

    fun codeLogin(request: CodeLoginApi.CodeLoginRequest): Observable<ObjectResponse<UserInfoBean?>>

    /**
     * deleteAddress and deleteUserAddress take the same DelAddressReq.
     */
    fun deleteAddress(request: DelAddressUseCase.DelAddressReq): Observable<BaseResponse>

    fun updateAvatar(request: UpdateAvatarUseCase.UpdateAvatarReq): Observable<ObjectResponse<UserAvatarBean>>

    fun sendSms(request: SendSmsUseCase.SmsRequest): Observable<BaseResponse>

    fun sendSmsCode(request: LoginUseCase.LoginSmsRequest): Observable<BaseResponse>

    /**
     * The request for push messages is a Builder object passed as it stands.
     */
    fun getPushMessages(request: PushMessageRepository.Builder): Observable<ListResponse<PushMessageBean>>

    fun updateMobile(request: MobileApi.MobileRequest): Observable<BaseResponse>

    fun logout(): Observable<BaseResponse>

    fun getAddressList(request: AddressQuery.AddressListRequest): Observable<ListResponse<UserAddressBean>>

    fun updateAddress(request: UpdateAddressUseCase.UpdateAddressRequest): Observable<BaseResponse>

    fun updateAlipay(request: UpdateAlipayService.UpdateAlipayReq): Observable<BaseResponse>

    fun register(request: RegisterUseCase.RegisterRequest): Observable<ObjectResponse<UserInfoBean>>

    fun login(request: LoginRequest.LoginRequestParams): Observable<ObjectResponse<UserInfoBean?>>

    fun deleteUserAddress(request: DelAddressUseCase.DelAddressReq): Observable<BaseResponse>
}
