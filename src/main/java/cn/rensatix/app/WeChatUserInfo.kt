package cn.rensatix.app

/**
 * The WeChat profile that a WeChat sign-in hands back.
 */
data class WeChatUserInfo(
    val unionId: String,
    val openId: String,
    val name: String,
    val profileImageUrl: String,
    val accessToken: String
)
