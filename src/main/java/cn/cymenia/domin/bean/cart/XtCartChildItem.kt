/*
 * One cart line; every field is nullable, ids and quantity included.
 */
package cn.cymenia.domin.bean.cart

data class XtCartChildItem(
    var imageUrl: String?,
    var price: String?,
    var skuName: String?,
    var title: String?,
    var productId:Long?,
    var quantity:Int?,
    var skuId: Long?
){

}
