package cn.rensatix.app

/** The quantity row of an order confirmation: the most that can be bought. */
class GoodsCountItem(val quantity: String) {
    val maxCount: String get() = quantity
}
