package cn.cymenia.domin.bean.mine

/**
 * @Desc 福利列表
 */
data class WelfareListBean(
    val title: String?,
    val imgUrl: String?,
    val price: String?,
    val status: Int?,
)
