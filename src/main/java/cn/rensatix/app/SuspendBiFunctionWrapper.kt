package cn.rensatix.app

import kotlin.coroutines.Continuation

/**
 * Wraps a suspending two-argument function so that it can be called with an [ExperimentalContinuation].
 */
internal class KSuspendBiFunction<T1, T2, R>(function: suspend (T1, T2) -> R) :
    (T1, T2, ExperimentalContinuation<R>) -> Any? {
    /**
     * This cast relies on the Kotlin convention that a suspend function takes its Continuation as
     * an extra last parameter.
     */
    val function: (T1, T2, Continuation<R>) -> Any? = function as (T1, T2, Continuation<R>) -> Any?

    /**
     * Calls the wrapped function with [continuation] converted to a [Continuation].
     *
     * @param receiver1 The first argument.
     * @param receiver2 The second argument.
     */
    override fun invoke(receiver1: T1, receiver2: T2, continuation: ExperimentalContinuation<R>): Any? =
        function.invoke(receiver1, receiver2, continuation.toContinuation())
}
