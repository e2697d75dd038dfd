package cn.cymenia.domin.bean.order

/**
 * This is one entry of orderIncomeList.sourceIncomes, and orderCount is a String here.
 */
data class sourceList(
    val income: String?,//渠道月总收益
    val orderCount: String?,//渠道订单量
    val orderSource: String?//渠道名
)
