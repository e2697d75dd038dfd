/*
 * Holds one goods listing's display text as immutable, non-null strings, with prices, coupon and
 * earnings kept unparsed.
 */
package cn.cymenia.domin.bean.goods

data class GoodsItemBean(
    val shopTitle: String,
    val shopSubTitle: String,
    val shopDiscountPrice: String,
    val shopNoDiscountPrice: String,
    val shopCoupon: String,
    val shopItemEstimateEarn: String,
    val shopItemUpgradeEarn: String,
    val shopItemSold: String
)
