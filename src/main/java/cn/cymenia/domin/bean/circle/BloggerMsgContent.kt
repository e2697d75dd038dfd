package cn.cymenia.domin.bean.circle

/**
 * 博主消息内容实体
 */
data class BloggerMsgContent(
    /**
     * 关注用户
     */
    val connectUserId:Int?,
    /**
     * 消息内容
     */
    val content: String?,
    /**
     * 创建时间
     */
    val createdTime: String?,
    /**
     * 头像
     */
    val faceImg: String?,
    /**
     * 关注状态
     */
    val followStatus:Boolean?,
    val id: Int?,
    /**
     * 图片链接
     */
    val imgUrl: String?,
    /**
     * 跳转详情的链接
     */
    val linkUrl:String?,
    /**
     * 标题
     */
    val title:String?,
    /**
     * 类型
     */
    val type:Int?,
    /**
     * 用户id
     */
    val userId: Int?,
)
