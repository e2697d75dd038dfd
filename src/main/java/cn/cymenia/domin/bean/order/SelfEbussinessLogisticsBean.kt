/*
 * Pairs a nullable logisticsNo and logisticsVendor with a non-null expressTrace list of
 * LogisticItem entries.
 */
package cn.cymenia.domin.bean.order

data class SelfEbussinessLogisticsBean(
    val logisticsNo: String?,
    val logisticsVendor: String?,
    val expressTrace: List<LogisticItem>
)
