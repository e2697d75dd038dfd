package cn.rensatix.app

/** One SKU offered at order confirmation: its prices, the points it takes and its activity. */
class GoodsSpec(
    val skuId: Long,
    val name: String,
    val price: String,
    val credits: Int,
    val creditsPrice: String,
    val selectedPrice: String,
    val secondStage: String,
    val actId: Int
) {
    val specId: Long get() = skuId
    val specName: String get() = name
    val specPrice: String get() = price
    val realPrice: String get() = selectedPrice
    val restPrice: String get() = secondStage
}
