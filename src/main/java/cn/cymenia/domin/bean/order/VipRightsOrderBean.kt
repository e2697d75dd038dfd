/*
 * Holds one order record with its item, price, logistics and status fields; every field except
 * status is nullable.
 */
package cn.cymenia.domin.bean.order

/**
 * Amounts, prices and times are kept as strings, not numbers.
 */
data class VipRightsOrderBean(
    val orderNo: String?,
    val orderId: String?,
    val type: Int?,
    val typeMsg: String?,
    val title: String?,
    val amount: String?,
    val img: String?,
    val price: String?,
    val createTime: String?,
    val logisticsOrder: String?,
    val logisticsName: String?,
    val statusText: String?,
    val status: Int,
    val advance: Boolean?,
    val advanceStatus: Int?,
    val stageTime: String?,
    val orderType: String?
)
