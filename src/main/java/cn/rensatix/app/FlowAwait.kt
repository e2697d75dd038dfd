/*
 * Suspending bridges from HttpCall to coroutines, plus a reified helper for ApiCall.create.
 */
package cn.rensatix.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Reified T lets callers write create<Service>() instead of passing the class.
 */
inline fun <reified T : Any> ApiCall.create(): T = create(T::class.java)

/**
 * Suspend cancellable coroutine that resumes with exception if the Job of the current coroutine
 * is cancelled at the invocation of await.
 */
suspend fun <T> HttpCall<T>.awaitNullable(): T? = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    // The callback receives the continuation and is what resumes it; the cancellation hook above
    // cancels the HTTP call if the coroutine's job is cancelled.
    enqueue(NullableResumeCallback(continuation))
}


/**
 * Resumes with the whole HttpResponse rather than only its body.
 */
suspend fun <T : Any> HttpCall<T>.awaitResult(): HttpResponse<T> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        this.enqueue(ContinuationCallback(continuation))
    }
}


/**
 * 挂起当前协程，经调度器分发后以该异常恢复
 */
suspend fun resumeWithException(ex: Exception) {
    // Returning COROUTINE_SUSPENDED means this never returns normally: the caller throws ex once
    // the Main dispatcher runs the posted resume.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Main.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(ex)
        })
        COROUTINE_SUSPENDED
    }
}

/**
 * Non-null variant; the resume logic lives in ResumeCallback.
 */
suspend fun <T : Any> HttpCall<T>.await(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }

        enqueue(ResumeCallback(continuation))
    }
}
