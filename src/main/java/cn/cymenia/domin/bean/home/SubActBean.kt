/*
 * Immutable data holder for an activity entry; only linkUrl is non-null.
 */
package cn.cymenia.domin.bean.home

data class SubActBean(
    val id: Int?,
    val activityId: String?,
    val picture: String?,
    val linkUrl: String
)
