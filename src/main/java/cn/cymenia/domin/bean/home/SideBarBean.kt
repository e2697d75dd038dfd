package cn.cymenia.domin.bean.home

/**
 *描述:默认侧边栏实体
 */
data class SideBarBean(
    val picture: String?, //图片
    val linkUrl: String?, //跳转的地址，如果有的话
    val action: Int?
)
