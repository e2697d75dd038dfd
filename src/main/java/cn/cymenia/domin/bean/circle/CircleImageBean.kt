package cn.cymenia.domin.bean.circle

/**
 * 图片（包括视频图片） 实体
 */
data class CircleImageBean(
    /**
     * 文件类型
     */
    val type:String,
    /**
     *  文件路径
     */
    val url:String
)
