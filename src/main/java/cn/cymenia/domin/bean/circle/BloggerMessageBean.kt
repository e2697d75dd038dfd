package cn.cymenia.domin.bean.circle

/**
 * 博主消息实体
 */
data class BloggerMessageBean(
    /**
     * 新增关注数
     */
    val addFollowNum:String?,
    /**
     * 新增点赞数
     */
    val addLikeNum:String?,
    /**
     * 消息内容列表
     */
    val findGoodsMsgList:List<BloggerMsgContent>?,
)
