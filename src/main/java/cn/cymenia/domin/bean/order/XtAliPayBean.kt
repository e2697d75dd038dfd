/*
 * Carries one nullable string of Alipay parameters as a single-field data class.
 */
package cn.cymenia.domin.bean.order

data class XtAliPayBean(
    val alipayParams: String?,

    )
