package cn.cymenia.domin.bean.home

/**
 *描述:系统公告
 */
data class NoticeBean(
    val content: String?,
    val linkUrl: String?
)
