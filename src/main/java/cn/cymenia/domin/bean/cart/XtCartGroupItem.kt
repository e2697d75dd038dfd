/*
 * Holds one store's cart entries in vars and a MutableList, so fields and skusList can change in
 * place.
 */
package cn.cymenia.domin.bean.cart

data class XtCartGroupItem(
  var storeId: Long?,
  var storeIcon: String?,
  var storeName: String?,
  var skusList: MutableList<XtCartChildItem>?
)
