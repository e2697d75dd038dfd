package cn.rensatix.app

/** A row that the cart adapter lists: a store header, a goods row or an unavailable row. */
open class CartListItem : CartItem()
