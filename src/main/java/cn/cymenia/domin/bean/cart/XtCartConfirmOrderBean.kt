/*
 * Bundles a nullable address, credits text, cart view, coupon list and totals, which are Double
 * here, unlike XtCartBean's strings.
 */
package cn.cymenia.domin.bean.cart

import cn.cymenia.domin.bean.address.UserAddressBean

data class XtCartConfirmOrderBean(
    val address: UserAddressBean?,
    val totalAmount: Double?,
    val rebateAmount: Double?,
    val creditsInfo: String?,
    val cartView:XtCartConfirmOrderList?,
    val couponList: List<XtCartConfirmOrderCoupon>?
) {
}
