/*
 * Hot-search entry: nullable id, title, item ids and an ad.
 */
package cn.cymenia.domin.bean.search

import cn.cymenia.domin.improve.bean.GeneralAdsBean

data class HotSearchBean(
    val id: Long?,
    val title: String?,
    val itemIds: String?,
    val point: GeneralAdsBean?
)
