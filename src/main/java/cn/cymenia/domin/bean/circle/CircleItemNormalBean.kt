package cn.cymenia.domin.bean.circle

/**
 * @Des: 朋友圈类型数据
 */
data class CircleItemNormalBean(
    val avatar: String?,
    val title: String?,
    val shareCount: String?,
    val content: String?,
    val images: List<CircleImageBean>,
    val time: String,
    val comment: String,
) {

}
