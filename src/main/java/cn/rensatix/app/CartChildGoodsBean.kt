package cn.rensatix.app

/** A goods row of the cart: product, SKU, title, image, price and quantity. */
class CartChildGoodsBean(
    var cartGoodsId: Long,
    var cartGoodsTitle: String,
    var cartGoodsImage: String,
    var cartGoodsPrice: String,
    var cartGoodsCount: Int,
    var cartGoodsSkuName: String,
    var cartGoodsSkuId: Long,
) : CartListItem() {
    val goodsId get() = cartGoodsId
    val goodsName get() = cartGoodsTitle
    val goodsPic get() = cartGoodsImage
    val goodsPrice get() = cartGoodsPrice
    val skuId get() = cartGoodsSkuId
}
