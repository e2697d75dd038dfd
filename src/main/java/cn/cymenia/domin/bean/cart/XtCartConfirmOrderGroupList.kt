/*
 * Groups one store's SKU lines for order confirmation with store-level amounts and quantity; every
 * field, including skusList, is nullable.
 */
package cn.cymenia.domin.bean.cart

data class XtCartConfirmOrderGroupList(
  val storeId: Long?,
  val storeName: String?,
  val storeTkmoney: Double?,
  val storeAmount: Double?,
  val mode: String?,
  val quantity: Int?,
  val skusList: List<XtCartConfirmOrderChildList>?
)
