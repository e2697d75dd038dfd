/*
 * Holds one brand category entry, and every field may be null.
 */
package cn.cymenia.domin.improve.bean.brand

data class BrandCategoryBean(
    val id: Long?,
    val cateId: Long?,
    val cateName: String?
)
