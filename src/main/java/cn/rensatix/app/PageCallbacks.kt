package cn.rensatix.app

/**
 * Callbacks a page provides: dismissing itself and reporting its page index.
 */
interface PageCallbacks {
    fun dismiss()
    fun getPageIndex():Int
}
