/*
 * Sealed result type with three cases: a data case, an error case with a message, and an empty
 * case.
 */
package cn.rensatix.app

sealed class Result<out T> {
   data class OnClock<out T>(val data: T) : Result<T>()
   data class OnError(val message: String) : Result<Nothing>()
   object Empty : Result<Nothing>()
}
