/*
 * Immutable holder for one order's summary: its store, status, list of product items and amounts,
 * with every field nullable.
 */
package cn.cymenia.domin.bean.order

data class SelfEbussinessOrderListBean(
    val orderId: Int?,
    val storeName: String?,
    val orderStatusName: String?,
    val orderStatusCode: Int?,
    val productList: List<SelfEbussinessOrderItemBean>?,
    val actuallyAmount: String?,
    val total: String?,
    val storeId: String?,
    val orderNo: String?
)
