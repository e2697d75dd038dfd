/*
 * One entry of the lableList array that HomeTopBean reads as topLabels.
 */
package cn.cymenia.domin.improve.bean

data class TopLabelBean(
    val id: Int?,
    val title: String?,
    val type: String?,
    val pic: String?,
    val redirect: String?,
    val interLink: String?
)
