package cn.cymenia.domin.bean.goods

/**
 * All fields default to null, allowing construction with no arguments.
 */
data class SpikeTimeBean(
    val rushTime: String? = null,  //备注
    val alias: String? = null,  //日期
    val defaulted: String? = null,
    val type: Int? = null, //1开抢未开始 2 进行中 3 已结束
)
