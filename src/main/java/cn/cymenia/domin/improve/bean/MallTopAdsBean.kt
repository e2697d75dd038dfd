package cn.cymenia.domin.improve.bean

import com.google.gson.annotations.SerializedName

/**
 * 商城页面顶部广告位
 */
data class MallTopAdsBean(
    val bannerList: List<GeneralAdsBean>?,
    val iconList: List<GeneralAdsBean>?,
    val newGuide: GeneralAdsBean?,
    val templateList: List<DynamicAdSpaceBean>?,
    @SerializedName("layerAO")
    val popAds: GeneralAdsBean?
)
