/*
 * Data holder for one fan record; every field is nullable, order and invite counts are strings,
 * grade an Int.
 */
package cn.cymenia.domin.bean.mine

data class FansBean(
    val faceImg: String?,
    val grade: Int?,
    val mobile: String?,
    val nickName: String?,
    val orderCount: String?,
    val registerTime: String?,//注册时间
    val inviteCount: String?//邀请总数
)
