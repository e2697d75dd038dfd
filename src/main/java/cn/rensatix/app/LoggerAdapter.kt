package cn.rensatix.app

class LoggerAdapter : LoggingInterceptor.Logger {

    /**
     * Forwards every interceptor log line unchanged to the Platform logger.
     */
    override fun log(message: String) {
        Platform.get().log(message)
    }

}
