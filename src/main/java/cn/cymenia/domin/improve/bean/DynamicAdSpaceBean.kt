/*
 * Holds a template type string with its list of ad items, plus five single-letter string constants
 * in the companion.
 */
package cn.cymenia.domin.improve.bean

data class DynamicAdSpaceBean(
    val templateType: String?,
    val templateItemList: List<GeneralAdsBean>?
) {
    companion object{
        const val typeA = "A"
        const val typeB = "B"
        const val typeC = "C"
        const val typeD = "D"
        const val typeE = "E"
    }
}
