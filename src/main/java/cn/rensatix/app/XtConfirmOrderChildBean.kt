/*
 * Immutable order-confirmation line item: id, image URL, title, subtitle, price as text, and
 * count.
 */
package cn.rensatix.app

data class XtConfirmOrderChildBean(
    val id: Long,
    val imageUrl: String,// 商品图片
    val title: String,// 商品名称
    val subTitle: String,// 商品副标题
    val price: String,// 商品价格
    val count: Int
)
