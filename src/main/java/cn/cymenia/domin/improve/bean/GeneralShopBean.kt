package cn.cymenia.domin.improve.bean

/**
 * 通用的店铺对象
 * */
data class GeneralShopBean(
    val storeId: Long?,
    val storeName: String?,
    /** 描述相符分数*/
    val descScore: String?,
    val serveScore: String?,
    val logistScore: String?,
    val storeIcon: String?,
    val creditLevel: Int?
)
