package cn.rensatix.app

import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.cymenia.app.features.authentication.setting.AccountSecurityActivity

/** Hands the WeChat account that authorization returned on: the login screen signs in with it, the security screen binds it. */
class WeChatAuthCallback private constructor(private val handle: (WeChatUserInfo) -> Unit) : (WeChatUserInfo) -> Unit {

    constructor(activity: LoginActivity) : this({
        activity.doLogin(LoginRequest.LoginRequestParams(name = it.name, opneId = it.openId, unionId = it.unionId))
    })

    constructor(activity: AccountSecurityActivity) : this({
        activity.requestWeChatBinding(it.openId, it.name, it.profileImageUrl, it.accessToken)
    })

    override fun invoke(info: WeChatUserInfo) = handle(info)
}
