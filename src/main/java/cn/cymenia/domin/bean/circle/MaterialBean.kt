/*
 * Groups two category lists with a list of material items, and any of the three lists may be null.
 */
package cn.cymenia.domin.bean.circle

data class MaterialBean(
    val categoryList: List<MaterialCategory>?,
    val secondCategoryList: List<MaterialCategory>?,
    val materialViewList: List<MaterialItem>?
)
