/*
 * Wraps a nullable list of GoodStuffDetailBean values, so a null list and an empty one stay
 * distinct.
 */
package cn.cymenia.domin.bean.circle

data class GoodStuffDetailDto(
    val findGoodsFrontViews: List<GoodStuffDetailBean>?
)
