/*
 * Carries a user's nickname, face image, follow count and fan list, all nullable.
 */
package cn.cymenia.domin.bean.circle

data class BlogFollowersDto(
    val faceImg: String?,
    val fanList: List<Fan>?,
    val followCount: String?,
    val nickname: String?,
    val userId: Long?
)
