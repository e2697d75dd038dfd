/*
 * Bridges an HttpCallback to a coroutine Continuation, so a response resumes it with the value and
 * a failure rethrows the Throwable at the suspension point.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback(
    private val continuation: Continuation<HttpResponse>
) : HttpCallback {
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        continuation.resume(response)
    }

    override fun onFailure(call: HttpCall, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
