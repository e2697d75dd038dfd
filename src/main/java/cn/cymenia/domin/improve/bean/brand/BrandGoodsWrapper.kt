/*
 * Carries three separate nullable lists, each holding the same brand goods type.
 */
package cn.cymenia.domin.improve.bean.brand

data class BrandGoodsWrapper(
    val infoList: List<BrandGoodsBean>?,
    val subjectBrands: List<BrandGoodsBean>?,
    val brandInfoList: List<BrandGoodsBean>?,
)
