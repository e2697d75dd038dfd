package cn.cymenia.domin.bean.home

/**
 * 描述:首页轮播图
 */
data class SlideshowBean(
    val id: Int?,
    val title: String?,
    val picture: String?,
    val color: String?,
    val action: Int?,
    val linkUrl: String?,
    val description: String?,
    val type: Int?,
    val status: Int?
)
