package cn.rensatix.app

/** A nullable number, or 0 when absent. */
fun Int?.iOr0(): Int = this ?: 0
