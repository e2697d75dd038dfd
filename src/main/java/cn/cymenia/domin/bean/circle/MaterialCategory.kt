/*
 * Describes one category, with every field nullable, including id and parentId.
 */
package cn.cymenia.domin.bean.circle

data class MaterialCategory(
    val id: Int?,
    val parentId: Int?,
    val cateType: String?,
    val cateName: String?,
    val selectStatus: Int?
)
