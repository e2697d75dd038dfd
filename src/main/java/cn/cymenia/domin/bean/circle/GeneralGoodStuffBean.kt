/*
 * Holds one item parsed by Gson, with faceImg and nickname mapped onto the blogger fields;
 * likeCount and likeStatus are the only var properties, so they can change after parsing.
 */
package cn.cymenia.domin.bean.circle

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a field absent from the JSON is left null; the companion
 * constants give cateType 1 for an article and 2 for a video.
 */
data class GeneralGoodStuffBean(
    val cateType: Int?,
    val id: Long?,
    val userId: Long?,
    val contentUrl: String?,
    val coverImg: String?,
    var likeCount: String?,
    var likeStatus: Boolean?,
    val readCount: String?,
    val title: String?,
    val coverImgHeight: Int?,
    val coverImgWidth: Int?,
    @SerializedName("faceImg")
    val bloggerAvatar: String?,
    @SerializedName("nickname")
    val bloggerName: String?,
    val status: Int?,
    val statusName: String?,
    val updatedTime: String?,
    val updateStatus: Boolean?,
    val deleteStatus: Boolean?
) {
    /**
     * 文章类型
     */
    companion object {
        /**
         * 文章
         */
        const val CATETYPE_ARTICLE = 1

        /**
         * 视频
         */
        const val CATETYPE_VIDEO = 2
    }
}
