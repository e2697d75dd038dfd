/*
 * Carries one coupon's details; only id is non-null, and userReceive alone is a var, so it can be
 * reassigned after construction.
 */
package cn.cymenia.domin.bean.coupon

data class QueryCouponBean(
    val couponMoney: String?,
    val couponName: String?,
    val couponDetail: String?,
    val couponUseTime: String?,
    val status: Int?,
    val couponType: Int?,
    val couponUse: Int?,
    val fullAmount: Int?,
    val couponSend: Int?,
    val couponId: Long?,
    val couponStatus: Int?,
    var userReceive: Int?,
    val id: Long
)
