package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse

/** Changes the account's mobile number, checked with the old number's code and the new number's code. */
class MobileApi(private val userRepository: UserRepository2) : UseCase<MobileApi.MobileRequest, BaseResponse>() {

    data class MobileRequest(
        val oldVerifyCode: String,
        val mobile: String,
        val verifyCode: String,
        val captchaType: Int = 3
    ) : EmptyRequest()

    override fun execute(request: MobileRequest): ApiFlow<BaseResponse> {
        return userRepository.updateMobile(request)
    }
}
