package cn.rensatix.app

/** Asks for one shop's page. */
data class ShopDetailRequest(val shopId: Long)
