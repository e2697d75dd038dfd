/*
 * Pairs a nullable numeric id with a time zone string; XtActivityIncomeBean holds a list of these.
 */
package cn.cymenia.domin.bean.order

data class XtActivityIncomeTimeZones(
    val id: Int?,
    val timeZone: String?
)
