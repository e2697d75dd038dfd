package cn.rensatix.app

/** A request's result as the newer screens observe it: Success with its data, Loading, or Error. */
sealed class Resource2<out T> {
    data class Success<out T>(val data: T) : Resource2<T>()
    object Loading : Resource2<Nothing>()
    data class Error(val message: String?) : Resource2<Nothing>()
}
