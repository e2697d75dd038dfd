/*
 * Describes a theme activity with colour, picture, link and sub-items.
 */
package cn.cymenia.domin.bean.home

data class BigActBean(
    val id: Int?,
    val activityId: String?,
    val color: String?,
    val picture: String?,
    val linkUrl: String?,
    val itemList: List<SubActBean>?
)
