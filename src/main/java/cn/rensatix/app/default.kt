package cn.rensatix.app

/** A nullable id, or -1 when absent. */
fun Long?.default(): Long = this ?: -1L
