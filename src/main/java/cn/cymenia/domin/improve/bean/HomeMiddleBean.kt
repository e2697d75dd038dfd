package cn.cymenia.domin.improve.bean

import com.google.gson.annotations.SerializedName

/**
 * 首页中部数据
 */
data class HomeMiddleBean(
    val back: HomeBackgroundImage?,
    @SerializedName("iconList")
    val homeChannelList: List<GeneralAdsBean>?,
    @SerializedName("middleList")
    val topBanner: List<GeneralAdsBean>?,
    @SerializedName("underList")
    val middleBanner: List<GeneralAdsBean>?,
    val limitSale: FlashSaleBean?,
    val templateList: List<DynamicAdSpaceBean>?,
    val tiktok: TikTokBean?,
    @SerializedName("sideAO")
    val sideAds: GeneralAdsBean?,
    @SerializedName("layerAO")
    val popAds: GeneralAdsBean?,
    val tbFastBuy: FlashSaleBean?,
    @SerializedName("rollNoticeAO")
    val notice: GeneralAdsBean?
)
