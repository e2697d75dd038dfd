/*
 * Search result video data holding nullable cover and video URLs.
 */
package cn.cymenia.domin.bean.search

data class SearchVideoInfoBean(
    val coverUrl: String?,
    val videoUrl: String?
)
