package cn.cymenia.domin.bean.circle

/**
 * 圈子筛选标签实体
 */
data class CircleFilterTagBean(
    val id:Int,
    /**
     * 标题
     */
    val title: String,
)
