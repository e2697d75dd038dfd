package cn.rensatix.app

/** A picture address the loader can fetch: a scheme-less "//host/..." gets "https:", null gives "". */
fun String?.toImageUrl(): String = when {
    this == null -> ""
    startsWith("//") -> "https:$this"
    else -> this
}
