package cn.rensatix.app

/** A nullable id, or 0 when absent. */
fun Long?.lOr0(): Long = this ?: 0L
