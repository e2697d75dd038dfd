/*
 * Describes one advert: picture, jump type, link and metadata.
 */
package cn.cymenia.domin.bean.home

/**
 * Every field is nullable.
 */
data class AdvertisingBean(
    val id: Int?,
    val title: String?,
    val picture: String?, // 图片地址
    val action: Int?, // 跳转类型
    val linkUrl: String?, // 跳转连接
    val description: String?,
    val type: Int?,
    val status: Int?
)
