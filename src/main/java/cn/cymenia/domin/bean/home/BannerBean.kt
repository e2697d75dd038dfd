/*
 * Holds one banner image URL.
 */
package cn.cymenia.domin.bean.home

/**
 * Not a data class, so instances compare by identity.
 */
class BannerBean(
    val imageUrl: String
)
