package cn.cymenia.domin.bean.user

/**
 * 用户信息
 */
data class UserInfoBean(
    val accessToken: String?,
    val alipayAccount: String?,
    val code: String?,
    val faceImg: String?,
    val firstBuy: String?,
    val gradeName: String?,
    val gradeIcon: String?,
    val grade: String?,
    val id: String?,
    val inviteCount: String?,
    val inviterCode: String?,
    val mobile: String?,
    val nickname: String?,
    val realName: String?,
    val serviceWx: String?,
    val fanCount: Int?,
    val fanCountDescribe: String?,
    val leftDay: String?,
    val expireTime: String?,
    val credits: Int?,
    val unreadCount: Int?,
    val username: String?,
    val relationId: String?,
    val wxBindStatus: Int?,
    val wxAppletBindStatus: Int?,
    val pushSwitch: Int?,
    val loginType: Int?,
    val wxAccount: String?,
    val birthdate: String?,
    val gender: String?,
    val activationPoints: Int?,
)
