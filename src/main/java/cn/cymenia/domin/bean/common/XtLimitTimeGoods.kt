/*
 * Describes one product; every field is nullable, with prices and coupon amount held as strings.
 */
package cn.cymenia.domin.bean.common

data class XtLimitTimeGoods(
    val goodsType: Int?,
    val prodId: Long?,
    val prodImg: String?,
    val prodOriginPrice: String?,
    val prodPrice: String?,
    val prodTitle: String?,
    val couponMoney: String?
)
