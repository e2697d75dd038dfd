/*
 * Wraps one nullable XtAliPayBean; callers must handle its absence.
 */
package cn.cymenia.domin.bean.order

data class XtPaySignatureBean(
    val alipayView: XtAliPayBean?
)
