package cn.rensatix.app

import kotlin.coroutines.Continuation

/**
 * Casts this suspending function to the plain function that takes its [Continuation].
 */
@InlineOnly
@SinceKotlin("1.2")
public fun <R> (suspend () -> R).castToSuspendFunction(): (Continuation<R>) -> Any? =
    this as (Continuation<R>) -> Any?
