package cn.cymenia.domin.bean.order

/**
 * Every field is nullable, so callers must handle a missing order number or price.
 */
data class XtCreateOrderBean(
    val orderNo: String?,//订单号
    val overTime: Long?,//订单支付剩余时间
    val totalAmount: Double?,//订单价格
    val expireMillis: Long?//订单支付剩余时间
)
