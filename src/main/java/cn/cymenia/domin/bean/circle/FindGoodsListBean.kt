/*
 * Pairs a nullable list of FindGoodsListItemBean entries with a nullable integer count.
 */
package cn.cymenia.domin.bean.circle

data class FindGoodsListBean(
    val findGoodsFrontViews: List<FindGoodsListItemBean>?,
    val unreadCount: Int?//未读条数
)
