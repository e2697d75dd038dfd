/*
 * Carries the user's balance, income, coupon, voucher and credit figures, all as nullable strings.
 */
package cn.cymenia.domin.bean.user

data class AssetBean(
        val totalBalance: String?,
        val totalIncome: String?,
        val todayIncome: String?,
        val yesterdayIncome: String?,
        val monthIncome: String?,
        val couponAmount: String?,
        val voucherCount: String?,
        val credits: String?
)
