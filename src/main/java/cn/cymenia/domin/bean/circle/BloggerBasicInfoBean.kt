package cn.cymenia.domin.bean.circle

import com.google.gson.annotations.SerializedName

/**
 * 博主基本信息
 */
data class BloggerBasicInfoBean(
    /**
     * 博文数
     */
    val articleCount: String?,
    val code: String?,
    /**
     * 被收藏
     */
    val collectCount: Int?,
    /**
     * 头像
     */
    val faceImg: String?,
    /**
     * 粉丝数
     */
    val fanCount: String?,
    /**
     * 关注数
     */
    val followCount: String?,
    /**
     * 关注状态
     */
    val followStatus: Boolean?,
    /**
     * 性别
     */
    val gender: String?,
    /**
     * 获赞与收藏
     */
    val likeAndCollectCount: String?,
    /**
     * 被赞
     */
    val likeCount: Int?,
    /**
     * 昵称
     */
    val nickname: String?,
    /**
     * 被阅读
     */
    val readCount: Int?,
    /**
     * 用户id
     */
    val userId: Long?,
    /**
     * 来访数
     */
    val visitorCount: String?,
    /**
     * 积分数
     */
    @SerializedName("creditsCount")
    val currency:String?,
)
