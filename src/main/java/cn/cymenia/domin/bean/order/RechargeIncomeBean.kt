/*
 * Carries six recharge count and share figures for today, yesterday and last month, all as
 * nullable strings rather than numeric types.
 */
package cn.cymenia.domin.bean.order

data class RechargeIncomeBean(
    val lastMonthRechargeShare: String?,
    val rechargeShareAmount: String?,
    val todayRechargeCount: String?,
    val todayRechargeShare: String?,
    val yesterdayRechargeCount: String?,
    val yesterdayRechargeShare: String?
)
