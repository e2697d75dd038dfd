/*
 * Holds one user's profile and follow status, with helpers that turn these into display text.
 */
package cn.cymenia.domin.bean.circle

data class Fan(
    val faceImg: String?,
    var followStatus: Int?,
    val followUserId: Int?,
    val gender: String?,
    val nickname: String?,
) {
    companion object {
        fun isMale(gender: String?): Boolean {
            return "男" == gender
        }

        fun status(followStatus: Int?): String {
            // Null or any code other than 1 or 2 reads as not followed.
            return when (followStatus) {
                1 -> "已关注"
                2 -> "互相关注"
                else -> "未关注"
            }
        }
    }
}
