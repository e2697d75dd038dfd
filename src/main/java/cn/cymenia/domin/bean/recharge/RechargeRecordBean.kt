package cn.cymenia.domin.bean.recharge

/**
 * 充值记录数据
 * @param amount 充值金额
 * @param date 充值时间
 * @param status 充值状态
 */
data class RechargeRecordBean(
    val amount: String, val date: String, val status: String, val expiredDate: String
)
