/*
 * Groups an icon and title with a list of FeatureInnerBean entries.
 */
package cn.cymenia.domin.bean.brand

data class FeatureBean(
    val icon: String,
    val title: String,
    val innerItem: List<FeatureInnerBean>
)
