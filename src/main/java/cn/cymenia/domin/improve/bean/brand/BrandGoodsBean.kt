/*
 * Describes one brand with its logos, store and introduction, plus a nullable list of general
 * goods entries.
 */
package cn.cymenia.domin.improve.bean.brand

import cn.cymenia.domin.improve.bean.GeneralGoodsBean

data class BrandGoodsBean(
    val brandId: Long?,
    val tbBrandName: String?,
    val brandLogo: String?,
    val insideLogo: String?,
    val storeId: Long?,
    val introduce: String?,
    val items: List<GeneralGoodsBean>?
)
