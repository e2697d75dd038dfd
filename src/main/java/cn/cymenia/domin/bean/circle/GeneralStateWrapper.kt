package cn.cymenia.domin.bean.circle

import com.google.gson.annotations.SerializedName

/**
 * 通用 禁用状态
 */
data class GeneralStateWrapper(
    @SerializedName("disabled")
    val state: Boolean?,
    val number: String?
)
