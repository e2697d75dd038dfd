package cn.rensatix.app

/** A string resource id's text. */
val Int.str: String
    get() = getStringById(this)
