/*
 * One channel entry: icon, links, texts and a sort value.
 */
package cn.cymenia.domin.bean.home

/**
 * id is a Long here, while the other beans use Int ids.
 */
data class ChannelBean(
    val id: Long?,
    val action: Int?,
    val status: Int?,
    val sort: Int?,
    val title: String?,
    val iconUrl: String?,
    val extUrl: String?,
    val intro: String?,
    val name: String?
)
