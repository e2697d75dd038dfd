package cn.cymenia.domin.bean.circle

import com.google.gson.annotations.SerializedName

/**
 * 通用 干货类型列表包装类
 */
data class GeneralLabelWrapper(
    @SerializedName(
        value = "findGoodsCategoryList",
        alternate = ["findGoodsLabelList"]
    )
    val labels: List<GeneralLabel>?,
)
