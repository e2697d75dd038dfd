/*
 * Holds one goods entry's id, picture, title, prices, platform and labels, all nullable.
 */
package cn.cymenia.domin.bean.circle

data class ContentGoodsViews(
    val goodsId: Long?,
    val pictUrl: String?,
    val title: String?,
    val originPrice: String?,
    val endPrice: String?,
    val platform: String?,
    val priceLable: String?,
    val referLable: String?,
){

}
