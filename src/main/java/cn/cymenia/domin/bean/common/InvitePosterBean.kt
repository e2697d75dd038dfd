/*
 * Pairs a nullable invite URL string with a nullable list of PosterContentBean entries.
 */
package cn.cymenia.domin.bean.common

data class InvitePosterBean(
    val inviteUrl: String?,
    val posters: List<PosterContentBean>?
)
