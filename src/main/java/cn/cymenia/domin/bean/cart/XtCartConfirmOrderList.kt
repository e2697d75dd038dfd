/*
 * Wraps the per-store groups of an order confirmation, and storeList may be null.
 */
package cn.cymenia.domin.bean.cart

data class XtCartConfirmOrderList(
  val storeList: List<XtCartConfirmOrderGroupList>?
)
