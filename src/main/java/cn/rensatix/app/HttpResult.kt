package cn.rensatix.app

/** The outcome of a request: its data, an empty answer, or an error message. */
sealed class HttpResult<out T> {
    data class Success<out T>(val data: T) : HttpResult<T>()

    object Empty : HttpResult<Nothing>()

    data class Error(val msg: String) : HttpResult<Nothing>()
}
