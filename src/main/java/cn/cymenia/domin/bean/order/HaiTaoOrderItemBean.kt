/*
 * Carries one order's display fields: picture, amounts, name, status code and descriptions, and
 * tracking details, each nullable and so possibly absent.
 */
package cn.cymenia.domin.bean.order

data class HaiTaoOrderItemBean(
    val defaultPic: String?,
    val totalAmount: String?,
    val goodsName: String?,
    val orderId: String?,
    val payStatusDesc: String?,
    val createTime: String?,
    val status: Int?,
    val tkmoney: String?,
    val trackNumber: String?,
    val trackName: String?,
    val statusDesc: String?,
    val typeDesc: String?
)
