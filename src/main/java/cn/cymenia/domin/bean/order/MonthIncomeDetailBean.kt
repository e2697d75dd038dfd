package cn.cymenia.domin.bean.order

/**
 * 月度收入详情
 * @property dailyIncomes 每日收入列表
 * @property totalIncome 总收入
 */
data class MonthIncomeDetailBean(
    val dailyIncomes: List<DailyIncomes>?,
    val totalIncome: String?
)
