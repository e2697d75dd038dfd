/*
 * Holds one picture or video entry, where only picContentUrl must be non-null.
 */
package cn.cymenia.domin.bean.circle

data class MaterialImage(
    val picOrVideoType: Int?,
    val picListUrl: String?,
    val picContentUrl: String
)
