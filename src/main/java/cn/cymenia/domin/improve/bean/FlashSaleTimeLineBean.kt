/*
 * Describes one flash-sale time-line entry. Gson reads timer from "timer" or "rushTime" and desc
 * from "desc" or "alias", and every field may be null.
 */
package cn.cymenia.domin.improve.bean

import com.google.gson.annotations.SerializedName

data class FlashSaleTimeLineBean(
    @SerializedName(value = "timer", alternate = ["rushTime"])
    val timer: String?,
    @SerializedName(value = "desc", alternate = ["alias"])
    val desc: String?,
    val select: Boolean?,
    val defaulted: Int?,
    val type: Int?,
)
