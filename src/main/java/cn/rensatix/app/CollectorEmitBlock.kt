/*
 * Two-argument suspend block that is run once for each incoming value. create copies the captured
 * scope, collector, shared FlowState and downstream into a fresh block that holds the value, and
 * invoke runs that block at once. The shared FlowState links the calls: each non-null value
 * overwrites it, and the null call reads it back. State 0 is the first entry, and state 1 is the
 * resume after a suspended downstream emit.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

// Stores each received value; a null value ends the stream, emitting the stored value downstream first.
class CollectorEmitBlock(
    completion: Continuation<Any?>?,
    val channelScope: ChannelScope,
    val flowCollector: Deferred2<Any?>,
    val resultHolder: FlowState,
    val downstream: FlowCollector<Any?>
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    var pendingValue: Any? = null
    var savedValue: Any? = null
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                // A failure passed into the first entry is rethrown here before any state is
                // touched.
                result.getOrThrow()
                val value = pendingValue
                if (value != null) {
                    resultHolder.value = value
                } else {
                    val bufferedValue = resultHolder.value
                    if (bufferedValue != null) {
                        // NULL_SENTINEL marks a stored null, so it is turned back into null before
                        // it is emitted.
                        val unboxed: Any? = if (bufferedValue === SentinelValues.NULL_SENTINEL) null else bufferedValue
                        savedValue = value
                        // State is set before the emit starts, so a resume after suspension lands
                        // in case 1, which ends the same way as the path that does not suspend.
                        state = 1
                        val emitted = (suspend { downstream.emit(unboxed) }).startCoroutineUninterceptedOrReturn(this)
                        if (emitted === suspended) {
                            return suspended
                        }
                    }
                    // DONE_SENTINEL is written whether or not a value was stored, for example when
                    // the first call already carries null.
                    resultHolder.value = SentinelValues.DONE_SENTINEL
                }
            }
            1 -> {
                result.getOrThrow()
                resultHolder.value = SentinelValues.DONE_SENTINEL
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val block = CollectorEmitBlock(
            completion as Continuation<Any?>,
            channelScope,
            flowCollector,
            resultHolder,
            downstream
        )
        // The value goes on the new block, not on this one, so each invocation works on its own
        // pendingValue.
        block.pendingValue = value
        return block
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        return (create(value, completion) as CollectorEmitBlock).invokeSuspend(Result.success(Unit))
    }
}
