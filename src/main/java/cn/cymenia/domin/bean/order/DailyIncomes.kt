/*
 * Pairs a date string with that day's income, both nullable strings.
 */
package cn.cymenia.domin.bean.order

data class DailyIncomes(
    val dateStr: String?,
    val income: String?
)
