/*
 * Describes one product line of an order with nullable fields; orderId alone is a var and an Int,
 * whereas the detail bean's orderId is a String.
 */
package cn.cymenia.domin.bean.order

data class SelfEbussinessOrderItemBean(
    val imageUrl: String?,
    val title: String?,
    val total: String?,
    val specs: String?,
    val finalPrice: String?,
    var orderId: Int?,
    val saleStatusName: String?
)
