/*
 * Immutable holder for a logged-in user's account fields. Every field is a nullable String, so
 * even counts like inviteCount stay text and may be null.
 */
package cn.cymenia.domin.bean.user

data class LoginBean(
    val accessToken: String?,
    val alipayAccount: String?,
    val code: String?,
    val faceImg: String?,
    val firstBuy: String?,
    val gradeName: String?,
    val id: String?,
    val inviteCount: String?,
    val inviterCode: String?,
    val mobile: String?,
    val nickname: String?,
    val realName: String?,
    val serviceWx: String?,
    val username: String?
)
