/*
 * Holds monthly order totals plus a nullable per-source breakdown; amounts are strings.
 */
package cn.cymenia.domin.bean.order

data class orderIncomeList(
    val totalCount: String?,//月订单总量
    val totalIncome: String?,//月总收益
    val predictIncome: String?,//月预估收益
    val sourceIncomes: List<sourceList>?
)
