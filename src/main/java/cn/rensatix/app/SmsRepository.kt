package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Unbinds the account type the security screen names (WeChat, mini-program, Alipay, Taobao). */
class SmsRepository(private val userRepository: UserRepository2) :
    UseCase<SmsRepository.SmsRequest, BaseResponse>() {

    class SmsRequest(unbindType: Int) : PasswordRepository.PasswordRequest(unbindType)

    override fun execute(request: SmsRequest): Observable<BaseResponse> = userRepository.unbind(request)
}
