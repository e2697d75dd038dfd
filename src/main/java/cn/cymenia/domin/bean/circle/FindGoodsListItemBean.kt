/*
 * A flat data class in which every field is nullable, with like and read counts held as strings.
 */
package cn.cymenia.domin.bean.circle

data class FindGoodsListItemBean(
    val cateType: Int?,
    val id: Int?,
    val contentUrl: String?,
    val coverImg: String?,
    val likeCount: String?,
    val readCount: String?,
    val title: String?,
    val coverImgHeight: Int?,
    val coverImgWidth: Int?
)
