package cn.cymenia.domin.bean.mine

/**
 * @Desc 用户活跃度及福利列表
 */
data class UserActiveBean(
    val activationValue: Int?,
    val goldMedalActivation: Int?,
    val welfareList: List<WelfareListBean>?
)
