/*
 * Calls the delegate and returns its result as a Throwable. A throw, a null result or a
 * non-Throwable result all yield null.
 */
package cn.rensatix.app

internal class ResultCatchingLambda(private val delegate: (Throwable) -> Any?) : (Throwable) -> Throwable? {
    override fun invoke(t: Throwable): Throwable? = runCatching { delegate(t) as Throwable }.getOrNull()
}
