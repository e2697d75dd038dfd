/*
 * Sends a coroutine exception to each CoroutineExceptionHandler found by ServiceLoader, then to
 * the current thread's uncaught-exception handler.
 */
package cn.rensatix.app

import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext

/**
 * The list is loaded once, using the handler interface's own class loader.
 */
@JvmField
val handlers: List<CoroutineExceptionHandler> =
    ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader)
        .iterator().asSequence().toList()

fun handleException(context: CoroutineContext, exception: Throwable) {
    handlers.forEach {
        try {
            it.handleException(context, exception)
        } catch (t: Throwable) {
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception.combine(t))
        }
    }
    // This runs after the loop, even when no handlers were found.
    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
