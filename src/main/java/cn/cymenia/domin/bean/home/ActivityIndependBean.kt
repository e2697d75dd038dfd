/*
 * Holds an action code with two optional strings.
 */
package cn.cymenia.domin.bean.home

import com.google.gson.annotations.SerializedName

/**
 * Gson fills action from the JSON key action or actionType.
 */
data class ActivityIndependBean(
    @SerializedName(value = "action", alternate = ["actionType"]) val action: Int?,
    val backPicAndr: String?,
    val linkUrl: String?
)
