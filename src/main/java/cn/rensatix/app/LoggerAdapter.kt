/*
 * Routes OkHttp logging-interceptor lines to OkHttp's current Platform logger.
 */
package cn.rensatix.app

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor
class LoggerAdapter : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Platform.get().log(message)
    }

}
