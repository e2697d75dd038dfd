package cn.rensatix.app

/** Follows or unfollows one shop. */
data class ShopActionRequest(val shopId: Long)
