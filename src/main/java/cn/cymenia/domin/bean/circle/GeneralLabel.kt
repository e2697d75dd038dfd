package cn.cymenia.domin.bean.circle

import com.google.gson.annotations.SerializedName

/**
 * 干货类型
 */
data class GeneralLabel(
    val id: Long?,
    @SerializedName(
        value = "cateName",
        alternate = ["labelName"]
    )
    val name: String?
)
