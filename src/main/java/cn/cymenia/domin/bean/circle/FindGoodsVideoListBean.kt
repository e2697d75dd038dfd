/*
 * Wraps a nullable VideoAndGoodsView list under FindGoodsListBean's property name.
 */
package cn.cymenia.domin.bean.circle

data class FindGoodsVideoListBean(
    val findGoodsFrontViews: List<VideoAndGoodsView>?
)
