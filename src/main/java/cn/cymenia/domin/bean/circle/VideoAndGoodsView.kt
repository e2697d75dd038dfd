/*
 * Pairs a cover image and content URL with optional attached goods views.
 */
package cn.cymenia.domin.bean.circle

data class VideoAndGoodsView(
    val id: Int?,
    val coverImg: String?,
    val contentUrl: String?,
    val contentGoodsViews: List<ContentGoodsViews>?
)
