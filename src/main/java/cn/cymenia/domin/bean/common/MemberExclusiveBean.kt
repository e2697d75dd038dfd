/*
 * Immutable data holder pairing nullable icon, title and url strings.
 */
package cn.cymenia.domin.bean.common

data class MemberExclusiveBean(
    val icon: String?,
    val title: String?,
    val url: String?
)
