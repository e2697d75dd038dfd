package cn.rensatix.app

/**
 * Error handler that ignores the throwable and always returns null.
 */
object NullErrorHandler : (Throwable) -> Nothing? {
    override fun invoke(e: Throwable): Nothing? {
        return null
    }
}
