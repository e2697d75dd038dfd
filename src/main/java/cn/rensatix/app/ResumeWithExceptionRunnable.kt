/*
 * Resumes a stored continuation with a stored exception, going through its interceptor so the
 * resumption is handed to its dispatcher.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

class ResumeWithExceptionRunnable(private val continuation: Continuation<Any>, private val exception: Exception) : Runnable {
    override fun run() {
        continuation.intercepted().resumeWithException(exception)
    }
}
