/*
 * Holds an activity's invite income and count for one time zone, plus a list of time zone entries.
 */
package cn.cymenia.domin.bean.order

data class XtActivityIncomeBean(
    val activityName: String?,
    val timeZone: String?,
    val inviteIncome: String?,
    val inviteCount: String?,
    val availableTimeZones: List<XtActivityIncomeTimeZones>?
)
