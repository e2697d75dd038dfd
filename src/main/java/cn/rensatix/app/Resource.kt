package cn.rensatix.app

/** A request's result as screens observe it: its status (SUCCESS, ERROR, LOADING, EMPTY, FINISHED), data and message. */
sealed class Resource<out T>(val status: Int, val data: T?, val message: String?) {
    /** The status under the name some screens read (0 is success). */
    val code: Int
        get() = status

    class Success<out T>(data: T?, message: String? = null) : Resource<T>(SUCCESS, data, message)
    class Error<out T>(data: T?, message: String? = null) : Resource<T>(ERROR, data, message)
    object Loading : Resource<Nothing>(LOADING, null, null)
    class Other<out T>(status: Int, data: T?) : Resource<T>(status, data, null)

    companion object {
        const val SUCCESS = 0
        const val ERROR = 1
        const val LOADING = 2
        const val EMPTY = 3
        /** A countdown's end: the first commit's countdown observers take status 2 as done. */
        const val FINISHED = 2

        fun <T> success(data: T?, message: String? = null): Resource<T> = Success(data, message)

        fun <T> error(data: T?, message: String? = null): Resource<T> = Error(data, message)

        fun <T> fail(data: T?): Resource<T> = Error(data)

        fun <T> empty(data: T?): Resource<T> = Other(EMPTY, data)

        fun <T> finished(data: T?): Resource<T> = Other(FINISHED, data)
    }
}
