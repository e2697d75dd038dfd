package cn.cymenia.domin.bean.order

/**
 * 物流列表项
 * @property acceptStation 接收站点
 * @property acceptTime 接受时间
 */
data class LogisticItem(
    val acceptStation: String?,//接收站点
    val acceptTime: String?//接受时间
)
