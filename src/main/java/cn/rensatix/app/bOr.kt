package cn.rensatix.app

/** A nullable flag, or the default (false) when absent. */
fun Boolean?.bOr(default: Boolean = false): Boolean = this ?: default
