package cn.rensatix.app

/** A channel path as the path id parser reads it: without the scheme prefix and surrounding slashes. */
fun String.formatPath(): String = substringAfter("://").trim('/')
