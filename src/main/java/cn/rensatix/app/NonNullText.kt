package cn.rensatix.app

/** The text, or an empty one for null. */
fun String?.nonNullText(): String = this ?: ""
