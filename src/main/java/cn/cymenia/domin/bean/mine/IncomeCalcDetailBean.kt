/*
 * Data holder for one income detail: type, amount and date, all non-null strings.
 */
package cn.cymenia.domin.bean.mine

data class IncomeCalcDetailBean(
    val detailTpe: String,
    val detailAmount: String,
    val detailDate: String,
)
