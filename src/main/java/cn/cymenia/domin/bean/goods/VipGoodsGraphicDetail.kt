/*
 * Describes one detail image, with its width and height held as nullable strings.
 */
package cn.cymenia.domin.bean.goods

data class VipGoodsGraphicDetail(
    val detailPic: String?,
    val width: String?,
    val height: String?
)
