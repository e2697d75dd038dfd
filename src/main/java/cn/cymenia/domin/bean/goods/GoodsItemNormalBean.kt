/*
 * Holds one goods record with every property nullable, so absent values stay null rather than
 * defaulting.
 */
package cn.cymenia.domin.bean.goods

/**
 * Only itemId is numeric (Long); prices, money and sale counts remain unparsed strings, compared
 * by the generated data-class equals.
 */
data class GoodsItemNormalBean(
    val itemId: Long?,
    val shopType: String?,
    val itemSale: String?,
    val title: String?,
    val itemShortTitle: String?,
    val shortTitle: String?,
    val itemPic: String?,
    val itemEndPrice: String?,
    val itemPrice: String?,
    val normalTkmoney: String?,
    val upgradeTkmoney: String?,
    val couponMoney: String?,
    val shopItemSold: String?,
    val shopName: String?,
    val itemPddSale: String?
)
