package cn.cymenia.domin.bean.order

/**
 * 我的收入详情
 * @property orderIncomeList 订单收入列表
 * @property withdrawBalanceView 提现余额
 */
data class MineIncomeDetailBean(
    val withdrawBalanceView: withdrawBalanceView?,
    val orderIncomeList: List<orderIncomeList>?
)
