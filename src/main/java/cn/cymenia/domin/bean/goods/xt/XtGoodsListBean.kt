package cn.cymenia.domin.bean.goods.xt

/**
 * xt商品列表实体
 */
data class XtGoodsListBean(
    val id: Long?,
    val storeId:Long?,
    val title: String?,
    val imageUrl: String?,
    val price: String?,
    val originPrice: String?,
    val productAD: String?,
    val normalTkmoney: String?,
    val coupon: String?,
    val storeName: String,
)
