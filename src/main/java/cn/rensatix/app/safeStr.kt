package cn.rensatix.app

/** A nullable text, or an empty one when absent. */
fun String?.safeStr(): String = this ?: ""
