package cn.rensatix.app

/** Posted when a self-operated order changed state, so the order lists of that state reload. */
data class OrderStateEvent(val state: Int)
