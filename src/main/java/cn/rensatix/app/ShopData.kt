package cn.rensatix.app

/** The shop row of a self-operated goods detail: the shop, its icon and its followers. */
data class ShopData(val id: Long, val name: String?, val icon: String?, val followed: Any?)
