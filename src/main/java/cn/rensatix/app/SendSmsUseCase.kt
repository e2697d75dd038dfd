package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Sends an SMS code of the given kind to a mobile number, without an image code (sms/sendSms). */
class SendSmsUseCase(private val userRepository: UserRepository2) :
    UseCase<SendSmsUseCase.SmsRequest, BaseResponse>() {

    data class SmsRequest(val mobile: String, val captchaType: Int) : EmptyRequest()

    override fun execute(request: SmsRequest): Observable<BaseResponse> = userRepository.sendSms(request)
}
