/*
 * Holds one cart entry's title, SKU name, image, price, flag text, quantity and product and SKU
 * ids, each nullable and mutable.
 */
package cn.cymenia.domin.bean.cart

data class XtCartInvalidItem(var flagInfo: String?, var imageUrl: String?, var price: String?, var skuName: String?, var title: String?, var productId: Long?, var quantity: Int?, var skuId: Long?)
