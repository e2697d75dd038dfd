package cn.cymenia.domin.bean.goods.taobao

import com.google.gson.annotations.SerializedName

// 淘宝商品详情样式实体
data class TaoBaoGraphicDetail(
    @SerializedName(value = "imageUrl", alternate = ["detailPic"])
    val imageUrl: String,   // 图片url
    val width: Int?,  // 图片宽度
    val height: Int?  // 图片高度
)
