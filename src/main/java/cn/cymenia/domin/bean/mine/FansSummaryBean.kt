package cn.cymenia.domin.bean.mine

/**
 * All fields are nullable strings, counts included; diamondCount and goldCount are the user's own.
 */
data class FansSummaryBean(
    val diamondCount: String?,//钻石 自己
    val fanCount: String?,//我的粉丝
    val fanRank: String?,//我的排名
    val goldCount: String?,//金币 自己
    val invitingCount: String?,//邀请会员
    val lastMonthInvite: String?,//上月邀请
    val memberCount: String?,//我的会员
    val monthInvite: String?,//月度邀请
    val todayInvite: String?,//今日邀请
    val yesterdayInvite: String?,//昨日邀请
    val inviterName: String?,
    val inviterWx: String?,
)
