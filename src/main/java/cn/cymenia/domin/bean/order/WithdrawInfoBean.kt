/*
 * Holds an Alipay account and its balance figures, all as nullable strings.
 */
package cn.cymenia.domin.bean.order

data class WithdrawInfoBean(
    val alipayAccount: String?,
    val lastMonthBalance: String?,
    val monthPendingBalance: String?,
    val accountBalance: String?
)
