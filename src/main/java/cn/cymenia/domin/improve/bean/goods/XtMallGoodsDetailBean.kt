/*
 * Holds one goods detail record parsed from JSON. Every field is nullable, so callers must handle
 * absent values.
 */
package cn.cymenia.domin.improve.bean.goods

import cn.cymenia.domin.bean.goods.taobao.TaoBaoGraphicDetail
import com.google.gson.annotations.SerializedName

data class XtMallGoodsDetailBean(
    val id: Long?,
    val title: String?,
    @SerializedName("labal")
    val platformLabel: String?,
    val price: String?,
    val originPrice: String?,
    val deliveryAddress: String?,
    val freightPrice: String?,
    val stockNum: Int?,
    val lights: String?,
    val imageUrls: List<String>?,
    val desc: List<TaoBaoGraphicDetail>?,
    val coupons: List<String>?
)
