package cn.cymenia.domin.bean.common

/**
 * 海报实体类
 * */
data class PosterContentBean(
    val description: String?,
    val imgUrl: String?,
    // 类型
    var type: Int?
)
