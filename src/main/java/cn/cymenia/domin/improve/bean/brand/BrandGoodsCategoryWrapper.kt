/*
 * Wraps a nullable list of brand category entries.
 */
package cn.cymenia.domin.improve.bean.brand

data class BrandGoodsCategoryWrapper(
    val cateList: List<BrandCategoryBean>?
)
