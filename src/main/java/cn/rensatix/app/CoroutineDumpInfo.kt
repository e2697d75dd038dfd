/*
 * Serializable snapshot of one coroutine, read once at construction from its debug info and
 * context: id, name, interceptor text, state, owner thread and suspension stack.
 */
package cn.rensatix.app
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

import java.io.Serializable

/**
 * Keeps information about a coroutine.
 */
@ExposedApi
class CoroutineDumpInfo(
    info: CoroutineDebugInfo,
    context: CoroutineContext
) : Serializable {
    val coroutineId: Long? = context[CoroutineId]?.id
    val coroutineContext: String? = context[ContinuationInterceptor]?.toString()
    val name: String? = context[CoroutineName]?.name
    /**
     * Holds info.state(), not a class name.
     */
    val className: String = info.state()
    /**
     * Both thread fields are null when there is no owner thread.
     */
    val threadState: String? = info.ownerThread?.state?.toString()
    val threadName: String? = info.ownerThread?.name
    val stackTrace: List<StackTraceElement> = info.suspendStackTrace()
    val sequenceNumber: Long = info.sequenceNumber
}
