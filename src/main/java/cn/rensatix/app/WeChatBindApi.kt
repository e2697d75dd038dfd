package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean

/** Signs in with the WeChat account given in the request (the WeChat sign-in stand-in reports it is unavailable before this is reached). */
class WeChatBindApi(private val userRepository: UserRepository2) :
    UseCase<WeChatBindApi.WeChatBindRequest, ObjectResponse<UserInfoBean?>>() {

    /** The account data a WeChat sign-in sends; [LoginRequest.LoginRequestParams] carries it. */
    open class WeChatBindRequest : EmptyRequest()

    override fun execute(request: WeChatBindRequest): ApiFlow<ObjectResponse<UserInfoBean?>> {
        return userRepository.login(request)
    }
}
