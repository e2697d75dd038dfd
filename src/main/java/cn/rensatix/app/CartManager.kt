package cn.rensatix.app

/** The numbers of goods put in the cart on this device during this run, by goods id. */
class CartManager private constructor() {
    private val counts = HashMap<Long, Int>()

    /** How many of the goods are in the cart (0 when none were added). */
    @Synchronized
    fun getCount(goodsId: Long): Int = counts[goodsId] ?: 0

    companion object {
        val instance: CartManager by lazy { CartManager() }
    }
}
