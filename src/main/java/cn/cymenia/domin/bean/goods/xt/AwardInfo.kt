/*
 * Immutable holder for four nullable strings, compared field by field as a data class.
 */
package cn.cymenia.domin.bean.goods.xt

data class AwardInfo(
    val awardShare: String?,
    val awardCoupon: String?,
    val awardCredist: String?,
    val awardBuy: String?
)
