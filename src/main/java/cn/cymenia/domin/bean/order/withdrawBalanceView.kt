/*
 * Carries balance and withdrawal figures as nullable strings, needing parsing before arithmetic.
 */
package cn.cymenia.domin.bean.order

data class withdrawBalanceView(
    val accountBalance: String?,//账户提现收益
    val monthBalance: String?,//账户月收益
    val totalBalance: String?,//账户累计收益
    val totalWithdraw: String?//已提现收益
)
