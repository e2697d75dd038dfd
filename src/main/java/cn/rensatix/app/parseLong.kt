package cn.rensatix.app

/** A number text as a Long; text that is no number gives 0. */
fun String?.parseLong(): Long = this?.trim()?.toLongOrNull() ?: 0L
