/*
 * Holds one coupon's fields as nullable values, plus a mutable selection flag that starts false.
 */
package cn.cymenia.domin.bean.goods

data class CouponBean(
    var id: Long?,
    var couponName: String?,
    var couponMoney: String?,
    var couponDetail: String?,
    var couponType: String?,
    var couponUseTime: String?,
    var endTime: String?,
    var isSelected: Boolean = false
)
