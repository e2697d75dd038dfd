package cn.cymenia.domin.bean.common

/**
 * 首页动态数据Item实体类
 * */
data class XtHomePageDynamicItem(
    val actionType: Int?,
    val backPicAndr: String?,
    val linkUrl: String?
)
