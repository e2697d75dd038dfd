/*
 * Suspends on a TaskScope built from the caller's continuation; exceptions from block go to fail,
 * and runTasks decides the returned result.
 */
package cn.rensatix.app

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public suspend inline fun <R> produceScope(crossinline block: SelectBuilder<R>.() -> Unit): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val taskImpl = TaskScope<R>(uCont)
        try {
            taskImpl.block()
        } catch (e: Throwable) {
            taskImpl.fail(e)
        }
        taskImpl.runTasks()
    }
