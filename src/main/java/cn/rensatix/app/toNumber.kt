package cn.rensatix.app

/** A price text as a number; text that is no number gives 0. */
fun String?.toNumber(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
