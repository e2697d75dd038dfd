/*
 * Groups six nullable content slots, first through sixth, with activity entries held as a nullable
 * list of lists.
 */
package cn.cymenia.domin.bean.home

data class IndeSiteBean(
    val first: IndeSiteContentBean?,
    val second: IndeSiteContentBean?,
    val third: IndeSiteContentBean?,
    val fourth: IndeSiteContentBean?,
    val fifth: IndeSiteContentBean?,
    val sixth: IndeSiteContentBean?,
    val activityIndepend: List<List<ActivityIndependBean>>?
)
