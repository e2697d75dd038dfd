package cn.cymenia.domin.bean.order

/**
 * Income fields are Strings but counts are Int, and every field is nullable, so check before use.
 */
data class XtIncomeDetailBean(
    val type: Int?,//1 2月或3月
    val describe: String?,//角色说明
    val exclusiveIncome: String?,//专属客户收益
    val inviteCount: Int?,//邀请代理数量
    val inviteIncome: String?,//邀请收益
    val jtOrderCount: Int?,//教团订单数量
    val jtOrderIncome: String?,//教团订单收益
    val orderCount: Int?,//我的订单数量
    val orderIncome: String?,//我的订单收益
    val otherActivityIncome: String?,//其他推广活动收益
    val selfOrderIncome: String?,//自己订单收益
    val selfOrderCount: Int?
)
