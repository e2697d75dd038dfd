/*
 * Holds one goods category as read-only nullable fields; only type is an Int, all others are
 * strings.
 */
package cn.cymenia.domin.bean.goods

data class GoodsCategoryBean(
    val cateIcon: String?,
    val cateId: String?,
    val cateName: String?,
    val grade: String?,
    val id: String?,
    val sort: String?,
    val status: String?,
    val type: Int?,
    val linkUrl: String?
)
