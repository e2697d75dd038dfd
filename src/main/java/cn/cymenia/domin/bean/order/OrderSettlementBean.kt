package cn.cymenia.domin.bean.order

/**
 * 订单结算
 * @property amount 金额
 * @property date 日期
 * @property name 名称
 */
data class OrderSettlementBean(
    val amount: String?,
    val date: String?,
    val name: String?
)
