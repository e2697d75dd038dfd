/*
 * Carries one content slot's data: action, status, link, title, description, picture and
 * background picture, all nullable.
 */
package cn.cymenia.domin.bean.home

data class IndeSiteContentBean(
    val action: Int?,
    val description: String?,
    val linkUrl: String?,
    val picture: String?, //图片地址
    val status: Int?,
    val title: String?,
    val backPic: String? //背景图地址
)
