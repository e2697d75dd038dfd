package cn.rensatix.app

/** A price text with two decimals, e.g. "12.5" gives "12.50"; text that is no number gives "0.00". */
fun String?.formatPrice(): String = String.format("%.2f", toNumber())
