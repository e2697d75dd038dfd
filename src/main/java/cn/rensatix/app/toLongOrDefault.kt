package cn.rensatix.app

/** A nullable id, or the default (-1) when absent. */
fun Long?.toLongOrDefault(default: Long = -1L): Long = this ?: default
