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

/** The account, address and message calls the use cases make; UserRepository serves them. */
interface UserRepository2 {
    fun getAssets(request: EmptyRequest): ApiFlow<ObjectResponse<AssetBean>>

    fun getUserActivity(request: EmptyRequest): ApiFlow<ObjectResponse<UserActiveBean>>

    fun getMessageSummary(request: EmptyRequest): ApiFlow<ListResponse<GetMessageSummaryBean>>

    fun getFansSummary(request: EmptyRequest): ApiFlow<ObjectResponse<FansSummaryBean>>

    fun getInviteCode(request: EmptyRequest): ApiFlow<ObjectResponse<String>>

    fun getFans(request: FansUseCase.FansRequest): ApiFlow<ListResponse<FansBean>>

    fun getUserInfo(): ApiFlow<ObjectResponse<UserInfoBean>>

    fun bindWx(request: BindWxUseCase.BindWxReq): ApiFlow<ObjectResponse<UserInfoBean>>

    fun changePassword(request: ChangePasswordUseCase.PasswordRequest): ApiFlow<BaseResponse>

    fun unbind(request: PasswordRepository.PasswordRequest): ApiFlow<BaseResponse>

    fun updateUserInfo(request: UpdateUserInfoUseCase.UserInfoRequest): ApiFlow<BaseResponse>

    fun bindWeChat(request: WeChatBindApi.WeChatBindRequest): ApiFlow<ObjectResponse<UserInfoBean?>>

    fun bindInvitePeople(request: UserInfoUseCase.BindInvitePeopleReq): ApiFlow<ObjectResponse<UserInfoBean>>

    fun codeLogin(request: CodeLoginApi.CodeLoginRequest): ApiFlow<ObjectResponse<UserInfoBean?>>

    fun deleteAddress(request: DelAddressUseCase.DelAddressReq): ApiFlow<BaseResponse>

    fun updateAvatar(request: UpdateAvatarUseCase.UpdateAvatarReq): ApiFlow<ObjectResponse<UserAvatarBean>>

    fun sendSms(request: SendSmsUseCase.SmsRequest): ApiFlow<BaseResponse>

    fun sendSmsCode(request: LoginUseCase.LoginSmsRequest): ApiFlow<BaseResponse>

    fun getPushMessages(request: PushMessageRepository.Builder): ApiFlow<ListResponse<PushMessageBean>>

    fun updateMobile(request: MobileApi.MobileRequest): ApiFlow<BaseResponse>

    fun logout(): ApiFlow<BaseResponse>

    fun getAddressList(request: AddressQuery.AddressListRequest): ApiFlow<ListResponse<UserAddressBean>>

    fun updateAddress(request: UpdateAddressUseCase.UpdateAddressRequest): ApiFlow<BaseResponse>

    fun updateAlipay(request: UpdateAlipayService.UpdateAlipayReq): ApiFlow<BaseResponse>

    fun register(request: RegisterUseCase.RegisterRequest): ApiFlow<ObjectResponse<UserInfoBean>>

    fun login(request: LoginRequest.LoginRequestParams): ApiFlow<ObjectResponse<UserInfoBean?>>

    fun deleteUserAddress(request: DelAddressUseCase.DelAddressReq): ApiFlow<BaseResponse>
}
