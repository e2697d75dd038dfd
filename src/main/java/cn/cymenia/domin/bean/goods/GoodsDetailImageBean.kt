/*
 * Holds one goods detail image address, whose imageUrl cannot be null.
 */
package cn.cymenia.domin.bean.goods

data class GoodsDetailImageBean(
    val imageUrl:String
)
