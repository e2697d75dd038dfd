package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.Observable

/** Binds WeChat to the account by the code in the request (user/bindWeChat). */
class WeChatBindApi(private val userRepository: UserRepository2) :
    UseCase<WeChatBindApi.WeChatBindRequest, ObjectResponse<UserInfoBean?>>() {

    /** The code to bind; [LoginRequest.LoginRequestParams] carries it too. */
    open class WeChatBindRequest(open val code: String = "") : EmptyRequest()

    override fun execute(request: WeChatBindRequest): Observable<ObjectResponse<UserInfoBean?>> {
        return userRepository.bindWeChat(request)
    }
}
