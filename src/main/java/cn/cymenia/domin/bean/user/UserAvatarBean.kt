/*
 * Holds one avatar image value, non-null here, unlike LoginBean's nullable faceImg.
 */
package cn.cymenia.domin.bean.user

data class UserAvatarBean(
    val faceImg: String
)
