/*
 * Wraps the order items in a list that may itself be null.
 */
package cn.cymenia.domin.bean.order

data class HaiTaoOrderListBean(
    val orderList: List<HaiTaoOrderItemBean>?
)
