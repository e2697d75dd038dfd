package cn.rensatix.app

/**
 * A cookie store for HTTP cookies.
 * 为HTTP Cookie存储
 *
 *
 * The [DEFAULT] implementation does not store any cookies.
 */
interface CookieStore {
    /**
     * Saves the `cookies` to storage for future use.
     * 保存cookies到Storage中
     */
    fun saveCookies(url: WebUrl, cookies: List<WebCookie>)

    /**
     * Loads and returns cookies previously stored for the `url`.
     * 加载并返回Url对应的Cookie
     */
    fun loadCookies(url: WebUrl): List<WebCookie>

    /**
     * DEFAULT saves nothing and always loads an empty list.
     */
    companion object {
        /**
         * A Cookies store which sets no Cookies.
         */
        @JvmField
        val DEFAULT: CookieStore = NoOpCookieStore()

        private class NoOpCookieStore : CookieStore {
            override fun saveCookies(url: WebUrl, cookies: List<WebCookie>) {}
            override fun loadCookies(url: WebUrl): List<WebCookie> {
                return emptyList()
            }
        }
    }
}
