/*
 * Immutable holder of income and payment-count figures for today, yesterday, this month and last
 * month, all kept as nullable strings rather than numbers.
 */
package cn.cymenia.domin.bean.order

data class UserIncomeBean(
    val monthPurchaseIncome: String?,
    val monthPurchaseEstimate: String?,
    val lastMonthEstimate: String?,
    val lastMonthIncome: String?,
    val todayPayCount: String?,
    val todayIncome: String?,
    val yesterdayPayCount: String?,
    val yesterdayIncome: String?,
    val todayTradeShare: String?,
    val todayActivityIncome: String?,
    val monthActivityIncome: String?
)
