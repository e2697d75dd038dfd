/*
 * Immutable display model for a coupon offered for receiving: amount, title, usage condition,
 * validity text, tag and a numeric state.
 */
package cn.cymenia.domin.improve.bean.coupon

data class GeneralReceiveCouponView(
        val id: Long?,
        val couponAmount: String?,//优惠券金额
        val couponTitle: String?,//优惠券名称
        val couponCondition: String?,//优惠券使用条件
        val couponConditionContent: String?,//优惠券使用条件内容
        val couponConditionTime: String?,//有效期时间
        val couponTag: String?,//优惠券标签
        val couponState: Int?//优惠券的状态
) {
    /**
     * Codes for couponState; a null or any other value equals neither of them.
     */
    companion object {
        const val STATE_TO_BE_RECEIVED = 1//待领取
        const val STATE_RECEIVED = 2//已领取
    }
}
