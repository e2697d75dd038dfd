package cn.rensatix.app

/** A tab text that is never blank: a blank or absent text becomes a space. */
fun String?.asNotBlank(default: String = " "): String = if (isNullOrBlank()) default else this
