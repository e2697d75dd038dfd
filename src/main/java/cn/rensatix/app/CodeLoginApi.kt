package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.Observable

/** Logs in with the SMS code sent to a mobile number, binding it to the account of the access token. */
class CodeLoginApi(private val userRepository: UserRepository2) :
    UseCase<CodeLoginApi.CodeLoginRequest, ObjectResponse<UserInfoBean?>>() {

    data class CodeLoginRequest(
        val mobilePhone: String,
        val code: String,
        val accessToken: String,
        val captchaType: Int = LoginUseCase.TYPE_SMS_LOGIN
    ) : EmptyRequest()

    override fun execute(request: CodeLoginRequest): Observable<ObjectResponse<UserInfoBean?>> {
        return userRepository.codeLogin(request)
    }
}
