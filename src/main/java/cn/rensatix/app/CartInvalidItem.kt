package cn.rensatix.app

/** An unavailable goods row of the cart, which can only be deleted. */
class CartInvalidItem(
    val title: String,
    val flagInfo: String,
    val imageUrl: String,
    val price: String,
    val skuId: Long
) : CartListItem()
