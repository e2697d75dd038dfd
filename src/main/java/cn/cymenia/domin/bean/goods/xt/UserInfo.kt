/*
 * Immutable user record; showUpgrade is a nullable Boolean, so null must be handled apart from
 * false.
 */
package cn.cymenia.domin.bean.goods.xt

data class UserInfo(
    val inviteCode: String?,
    val upgradeText: String?,
    val showUpgrade: Boolean?
)
