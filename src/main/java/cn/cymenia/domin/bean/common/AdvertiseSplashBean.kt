/*
 * Carries splash advertisement data: three sized Android launch image URLs, jump targets and a
 * login flag.
 */
package cn.cymenia.domin.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Gson fills linkUrl from the JSON key redirect.
 */
data class AdvertiseSplashBean(
    val launchUrlAndroidSmall: String?,
    val launchUrlAndroidMedium: String?,
    val launchUrlAndroidLarge: String?,
    @SerializedName("redirect")
    val linkUrl: String?,
    val pointType: String?,
    val activityId: String?,
    // 内部跳转
    val interLink: String?,
    // 是否登录后才可以点击
    val logined: Int?,
)
