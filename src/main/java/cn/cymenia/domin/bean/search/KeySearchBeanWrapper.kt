package cn.cymenia.domin.bean.search

/**
 * 用于封装搜索关键字的 Bean 类
 */
data class KeySearchBeanWrapper(
    val keywords: String,
    val startIndex: Int,
    val endIndex: Int
)
