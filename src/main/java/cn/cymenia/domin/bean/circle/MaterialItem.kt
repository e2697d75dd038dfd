/*
 * Describes one material entry with its author, content, media list, share details and goods
 * fields. Every property is nullable, so readers must handle missing values.
 */
package cn.cymenia.domin.bean.circle

data class MaterialItem(
    val cateType: String?,
    val author: String?,
    val authorHeadImg: String?,
    val content: String?,
    val createTime: String?,
    val bottomComment: String?,
    val picType: Int?,
    val picList: List<MaterialImage>?,
    val shareTitle: String?,
    val shareNum: String?,
    val sharePic: String?,
    val shareUrl: String?,
    val shareContent: String?,
    val itemId: Long?,
    val goodsType: Int?,
    val goodsShareType: Int?
)
