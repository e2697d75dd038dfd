package cn.cymenia.domin.bean.mine

/**
 * 现金提取记录
 *
 * @param amount 金额
 * @param createTime 创建时间
 */
data class CashWithdrawRecordBean(
    val amount: String,
    val createTime: String
)
