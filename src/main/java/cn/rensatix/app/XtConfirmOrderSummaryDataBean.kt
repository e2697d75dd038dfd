/*
 * Confirm-order summary values; every field, from integral to totalAmount, is nullable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.cart.XtCartConfirmOrderCoupon

data class XtConfirmOrderSummaryDataBean(
    val integral: String?,
    val platformCoupon: List<XtCartConfirmOrderCoupon>?,
    val selectedCoupon: String?,
    val rebateAmount: Double?,
    val totalAmount: Double?
)
