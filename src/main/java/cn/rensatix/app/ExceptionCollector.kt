/*
 * Coroutine exception handler that only appends each uncaught exception to the holder's list,
 * registered under the given context key.
 */
package cn.rensatix.app

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionCollector(key: CoroutineContext.Key<*>, private val holder: ExceptionHolder) :
        ContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        holder.exceptions.add(exception)
    }
}
