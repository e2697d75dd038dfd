package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.Observable

/** Logs in with a mobile number and its SMS code (or the account data of a WeChat or share sign-in). */
class LoginRequest(private val userRepository: UserRepository2) :
    UseCase<LoginRequest.LoginRequestParams, ObjectResponse<UserInfoBean?>>() {

    /** The login fields, in the order the share conversion passes them. */
    data class LoginRequestParams(
        val mobile: String = "",
        override val code: String = "",
        val name: String = "",
        val opneId: String = "",
        val cellphone: String = "",
        val birthday: String = "",
        val userId: String = "",
        val userGrade: String = "",
        val unionId: String = "",
        val sex: String = "",
        var umLoginToken: String = ""
    ) : WeChatBindApi.WeChatBindRequest(code) {
        fun setUmToken(token: String) {
            umLoginToken = token
        }
    }

    override fun execute(request: LoginRequestParams): Observable<ObjectResponse<UserInfoBean?>> {
        return userRepository.login(request)
    }
}
