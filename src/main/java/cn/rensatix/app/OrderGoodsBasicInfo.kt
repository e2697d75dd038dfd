package cn.rensatix.app

/** The goods row of an order confirmation: picture, title, shop, unit price, chosen SKU and quantity. */
class OrderGoodsBasicInfo(
    val prodPic: String,
    val title: String,
    val shopName: String,
    var unitPrice: String,
    var specification: String,
    var quantity: String
) {
    val imageUrl: String get() = prodPic
    var goodsSpec: String
        get() = specification
        set(value) {
            specification = value
        }
}
