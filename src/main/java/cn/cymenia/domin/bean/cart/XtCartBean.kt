/*
 * Cart totals are nullable strings; storeList is mutable so callers can edit groups in place.
 */
package cn.cymenia.domin.bean.cart

data class XtCartBean (
    var rebateAmount: String?,
    var totalAmount: String?,
    var unableList: List<XtCartInvalidItem>?,
    var storeList: MutableList<XtCartGroupItem>?,
) {

}
