/*
 * Read-only holder for one goods entry: a nullable Long goodsId plus nine nullable strings.
 */
package cn.cymenia.domin.bean.goods.haitao

/**
 * Plain class, not data, so instances compare by reference.
 */
class HaiTaoGoodsItemBean(
    val goodsId: Long?,
    val goodsName: String?,
    val defaultPic: String?,
    val countryName: String?,
    val shipped: String?,
    val discount: String?,
    val salePrice: String?,
    val normalTkmoney: String?,
    val upgradeTkmoney: String?,
    val orderId: String?,
)
