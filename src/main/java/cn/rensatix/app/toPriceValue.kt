package cn.rensatix.app

/** A price text as a number to format; text that is no number gives 0. */
fun String?.toPriceValue(): Double = toNumber()
