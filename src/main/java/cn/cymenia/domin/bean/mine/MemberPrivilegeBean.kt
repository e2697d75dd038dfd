package cn.cymenia.domin.bean.mine

/**
 * @Desc 会员权益列表bean
 */
data class MemberPrivilegeBean(
    val title: String,
    val localRes: Int,
    val iconUrl: String = ""
)
