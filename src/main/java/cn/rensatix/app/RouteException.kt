/*
 * Collects the IOExceptions from repeated connection attempts. The first one is the cause and
 * holds later ones as suppressed, while lastException tracks the newest.
 */
package cn.rensatix.app

import java.io.IOException

class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException) {
    private val firstException: IOException = firstConnectException

    private var lastException: IOException = firstConnectException

    fun getFirstException(): IOException {
        return firstException
    }

    fun getLastException(): IOException {
        return lastException
    }

    fun addException(e: IOException) {
        firstException.addSuppressed(e)
        lastException = e
    }
}
