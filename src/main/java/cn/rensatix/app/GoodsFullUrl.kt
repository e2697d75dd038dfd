package cn.rensatix.app

/** A goods detail image address made loadable; see [fullUrl]. */
val String.goodsFullUrl: String
    get() = fullUrl(this)
