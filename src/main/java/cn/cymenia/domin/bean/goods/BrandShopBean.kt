package cn.cymenia.domin.bean.goods

/**
 * 品牌对应的shop
 */
data class BrandShopBean(
    val insideLogo: String,     //品牌logo
    val tbBrandName: String,    //品牌名称
    val introduce: String,       //品牌简介
    val flagStore: String?,      //旗舰店
    val items: List<GoodsItemNormalBean>
)
