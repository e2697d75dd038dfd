/*
 * Holds one product's price, picture, title, id and type; every field is nullable.
 */
package cn.cymenia.domin.bean.coupon

data class QueryCouponGoodsBean(
    val price: String?,
    val prodPic: String?,
    val title: String?,
    val prodId: Long?,
    val type: Int?
)
