/*
 * Pairs an optional banner ad list with an optional unread count.
 */
package cn.cymenia.domin.bean.circle

import cn.cymenia.domin.improve.bean.GeneralAdsBean

data class FindGoodsBannerAndUnreadCountBean(
    val bannerList: List<GeneralAdsBean>?,
    val unreadCount: Int?,
) {

}
