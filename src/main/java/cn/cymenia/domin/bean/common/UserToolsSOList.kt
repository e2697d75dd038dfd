package cn.cymenia.domin.bean.common

/**
 * 动态工具箱条目
 * */
data class UserToolsSOList(
    val title: String?,
    // 跳转url
    val url: String?,
    // icon地址
    val icon: String?,
    val linkType: Int?
)
