package cn.rensatix.app

/** The Mine page's row of shortcuts; a tap on one is reported as the item with the tapped view's id. */
data class SubMenuItem(val id: Int = 0)
