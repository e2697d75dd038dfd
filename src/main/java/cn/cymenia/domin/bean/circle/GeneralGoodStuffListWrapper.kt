package cn.cymenia.domin.bean.circle

import com.google.gson.annotations.SerializedName

/**
 * 通用 干货列表包装类
 */
data class GeneralGoodStuffListWrapper(
    @SerializedName("findGoodsPageList")
    val goodStuffList: List<GeneralGoodStuffBean>?,
    @SerializedName("faceImg")
    val avatar: String?,
    val clickStatus: Boolean?,
)
