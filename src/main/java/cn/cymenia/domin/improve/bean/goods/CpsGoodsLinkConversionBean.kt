/*
 * Carries several link strings as one value, each nullable since any may be absent.
 */
package cn.cymenia.domin.improve.bean.goods

import com.google.gson.annotations.SerializedName

/**
 * Gson reads tljUrl from the JSON key url.
 */
data class CpsGoodsLinkConversionBean(
    val activityUrl: String?,
    val clickUrl: String?,
    val storeUrl: String?,
    val tpwd: String?,
    val clickVSUrl: String?,
    @SerializedName("url")
    val tljUrl: String?
)
