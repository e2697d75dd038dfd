/*
 * Mutable coupon entry for a selection list; every field can be reassigned after construction, and
 * isSelected starts false unless given.
 */
package cn.cymenia.domin.improve.bean.coupon

data class GeneralSelectCouponBean(
    var id: Long?,
    var couponAmount: String?,
    var couponTitle: String?,
    var couponCondition: String?,
    var couponConditionContent: String?,
    var couponConditionTime: String?,
    var couponTag: String?,
    var couponUnavailableText: String?,
    var couponType: Int?,
    var isSelected: Boolean = false
) {
    /**
     * Codes for couponType; a null or any other value matches neither of them.
     */
    companion object {
        const val TYPE_AVAILABLE = 1
        const val TYPE_UNAVAILABLE = 2
    }
}
