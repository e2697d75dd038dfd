/*
 * Immutable push message record with nullable text fields and a nullable Int type.
 */
package cn.cymenia.domin.bean.user

data class PushMessageBean(
    val content: String?,
    val createTime: String?,
    val title: String?,
    val type: Int?,
    val linkUrl: String?,//外链地址
    val imgUrl: String?,//配图地址
)
