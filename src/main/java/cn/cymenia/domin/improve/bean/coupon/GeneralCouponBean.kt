/*
 * Immutable coupon record with id, amount, name, validity start and end times and remark1, every
 * field nullable.
 */
package cn.cymenia.domin.improve.bean.coupon

data class GeneralCouponBean(
        val id: Long?,
        val couponAmount: String?,//优惠券金额
        val couponName: String?,//优惠券名称
        val couponStartTime: String?,//有效期开始时间
        val couponEndTime: String?,//有效期结束时间
        val remark1: String?
)
