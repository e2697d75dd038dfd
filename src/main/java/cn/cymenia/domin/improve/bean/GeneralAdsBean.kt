/*
 * Ad item implementing IJump. Gson maps several properties from differently named JSON keys, such
 * as "redirect" to linkUrl and "intro" to subTitle.
 */
package cn.cymenia.domin.improve.bean

import com.google.gson.annotations.SerializedName

data class GeneralAdsBean(
    @SerializedName(value = "activityId", alternate = ["id"])
    val id: String?,
    val action: Int?,
    val title: String?,
    @SerializedName("intro")
    val subTitle: String?,
    @SerializedName(value = "pic", alternate = ["icon"])
    val imageUrl: String?,
    val pointType: String?,
    @SerializedName("redirect")
    val linkUrl: String?,
    val interLink: String?,
    @SerializedName("logined")
    val needLogin: Int?,
) : IJump {

    /**
     * Sets only pointType and linkUrl; id, interLink, needLogin and all display fields stay null.
     */
    constructor(pointType: String?, linkUrl: String?) : this(null, pointType, linkUrl, null, null)

    /**
     * linkForActConversion is stored as interLink, while action, title, subTitle and imageUrl stay
     * null.
     */
    constructor(
        id: String?,
        pointType: String?,
        linkUrl: String?,
        linkForActConversion:String?,
        needLogin: Int?,
    ) : this(id, null, null, null, null, pointType, linkUrl, linkForActConversion, needLogin)
}
