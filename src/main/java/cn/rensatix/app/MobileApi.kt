package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Changes the account's mobile number, checked with the old number's code and the new number's code. */
class MobileApi(private val userRepository: UserRepository2) : UseCase<MobileApi.MobileRequest, BaseResponse>() {

    data class MobileRequest(
        val oldVerifyCode: String,
        val mobile: String,
        val verifyCode: String,
        val captchaType: Int = 3
    ) : EmptyRequest()

    override fun execute(request: MobileRequest): Observable<BaseResponse> {
        return userRepository.updateMobile(request)
    }
}
