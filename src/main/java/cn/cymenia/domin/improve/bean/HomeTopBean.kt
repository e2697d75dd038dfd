package cn.cymenia.domin.improve.bean

import com.google.gson.annotations.SerializedName

/**
 * 首页最顶部数据
 */
data class HomeTopBean(
    val back: HomeBackgroundImage?,
    val number: Int?,
    val banner: GeneralAdsBean?,
    @SerializedName("lableList")
    val topLabels: List<TopLabelBean>?
)
