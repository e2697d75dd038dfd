/*
 * Holds one SKU line of an order confirmation, with every field nullable.
 */
package cn.cymenia.domin.bean.cart

data class XtCartConfirmOrderChildList(
  val skuId: Long?,
  val skuName: String?,
  val title: String?,
  val price: Double?,
  val quantity: Int?,
  val imageUrl: String?
)
