package cn.rensatix.app

/** A detail image address made loadable; see [fullUrl]. */
fun String.toUrl(): String = fullUrl(this)
