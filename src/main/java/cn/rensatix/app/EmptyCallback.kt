package cn.rensatix.app

/**
 * Empty callback
 */
object EmptyCallback : PageCallbacks {
    const val ZERO = 0;
    /**
     * A shared no-op instance that always reports page index 0.
     */
    override fun getPageIndex() = ZERO

    override fun dismiss() {
        // Empty method
    }

}
