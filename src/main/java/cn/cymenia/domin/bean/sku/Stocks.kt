/*
 * Describes one stock entry, with ids, code, name, image and stock fields, where prices and stock
 * count are kept as strings.
 */
package cn.cymenia.domin.bean.sku

import com.google.gson.annotations.SerializedName

class Stocks(var id:Int?,
             @SerializedName(value = "goodsId", alternate = ["productId"]) var productId:Long?,
             var attrvalueGroup: Array<Int>?,
             var skuCode:String?,
             var name:String?,
             var imageUrl:String?,
             var price:String?,
             var originPrice:String?,
             var stockNum:String? ) {
    /**
     * An Array's own toString shows only its identity, so contentToString is used to print
     * attrvalueGroup's elements.
     */
    override fun toString(): String {
        return "Stocks(id=$id, productId=$productId, attrvalueGroup=${attrvalueGroup?.contentToString()}, skuCode=$skuCode, name=$name, imageUrl=$imageUrl, price=$price, originPrice=$originPrice, stockNum=$stockNum)"
    }
}
