/*
 * Carries one coupon option, whose isSelected flag starts false unless the caller sets it.
 */
package cn.cymenia.domin.bean.cart

data class XtCartConfirmOrderCoupon(
  var couponId: Long?,
  var couponName: String?,
  var isSelected: Boolean = false
)
