/*
 * A continuation that passes each outcome on to the wrapped completion after recoverResult.
 * invokeSuspend resumes completion directly, and resumeIntercepted dispatches through completion's
 * interceptor. It always reports itself as intercepted and exposes completion as its caller frame
 * for stack walking. It adds no stack trace element of its own and can look up the ContextElement
 * in its context.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class CoroutineScopeContinuation<in T>(context: CoroutineContext, @JvmField val completion: Continuation<T>) :
    ContextContinuation<T>(context, true), CoroutineStackFrame {
    /**
     * Null when completion is not a CoroutineStackFrame.
     */
    final override val callerFrame: CoroutineStackFrame? get() = completion as? CoroutineStackFrame

    override fun invokeSuspend(result: Any?) = completion.resumeWith(recoverResult(result, completion))

    override fun resumeIntercepted(o: Any?) = resumeDispatched(completion.intercepted(), recoverResult(o, completion))

    final override val isIntercepted: Boolean get() = true

    final override fun getStackTraceElement(): StackTraceElement? = null

    fun getContextElement(): ContextElement? = context[ContextElement]
}
