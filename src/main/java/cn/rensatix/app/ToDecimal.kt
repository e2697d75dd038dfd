package cn.rensatix.app

/** A price given as text, as a number (0 when it is empty or not a number). */
fun String?.toDecimal(): Double = this?.toDoubleOrNull() ?: 0.0
