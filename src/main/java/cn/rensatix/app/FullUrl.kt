package cn.rensatix.app

/** An image address that may lack its scheme ("//img..."), made loadable. */
fun fullUrl(url: String?): String = when {
    url.isNullOrEmpty() -> ""
    url.startsWith("//") -> "https:$url"
    else -> url
}
