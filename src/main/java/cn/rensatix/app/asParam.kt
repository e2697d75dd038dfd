package cn.rensatix.app

/** A post id as the Long the detail pages take (0 when absent). */
fun Long?.asParam(): Long = this ?: 0L
