/*
 * Holds one order's detail: status code and name, delivery address, item list, store and channel,
 * and amounts kept as strings; every field is nullable, and the data class supplies equality and
 * copy.
 */
package cn.cymenia.domin.bean.order

/**
 * The two countdowns differ in type: payRemainedTime is a Long, while acceptGoodsRemainedTime is a
 * String.
 */
data class SelfEbussinessOrderDetailBean(
    val orderStatusCode: Int?,
    val acceptAddress: SelfEbussinessAddressBean?,
    val productList: MutableList<SelfEbussinessOrderItemBean>?,
    val storeName: String?,
    val actuallyAmount: String?,
    val payableAmount: String?,
    val orderId: String?,
    val createdTime: String?,
    val cashback: String?,
    val cashDeduction: String?,
    val freight: String?,
    val orderStatusName: String?,
    val payRemainedTime: Long?,
    val acceptGoodsRemainedTime: String?,
    val orderNo: String?,
    val channelName: String?,
    val storeId: String?
) {
}
