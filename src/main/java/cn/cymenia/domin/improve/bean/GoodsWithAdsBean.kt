package cn.cymenia.domin.improve.bean

import com.google.gson.annotations.SerializedName

/**
 * 商品列表信息中，为商品添加的广告信息（可能没有）
 * */
data class GoodsWithAdsBean(
    /*
    * 商品信息
    * */
    val goodsId: Long?,
    val title: String?,
    val pictUrl: String?,
    val originPrice: String?,
    val referLable: String?,
    val endPrice: String?,
    val priceLable: String?,
    val topTkmoney: String?,
    val couponAmount: String?,
    val storeName: String?,
    val sellCount: String?,
    val platform: String?,
    val platformLable: String?,
    /*
    * 广告对象GeneralAds
    * */
    val banner: GeneralAdsBean?,

    @SerializedName("couponUrl")
    val couponUrlForJd: String?
)
