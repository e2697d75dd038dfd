/*
 * Coroutine body that reads a Deferred2 item by item, passes each item through the suspending
 * transform and sends the result to the producer scope. invoke builds a fresh instance through
 * create, which stores the scope, and then runs invokeSuspend. The source is always handed to
 * cancelConsumed, whether the loop ends normally or with an exception.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("unchecked_cast")
class CollectSuspendLambda2(
    private val this_: Deferred2,
    private val transform: suspend (value: Any?) -> Any?,
    completion: Continuation<Any?>?
) :
    SuspendLambda(2, completion), Function2<ChannelProducerScope, Continuation<Unit>, Any?> {
    private lateinit var scope: ChannelProducerScope
    override fun invokeSuspend(result: Any?): Any? {
        // 遍历结束或出错时都要释放通道
        var cause: Throwable? = null
        try {
            for (item in this_) scope.send(transform(item))
        } catch (e: Throwable) {
            // The exception is kept so that cancelConsumed receives it as the cause before it is
            // rethrown.
            cause = e
            throw e
        } finally {
            cancelConsumed(this_, cause)
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CollectSuspendLambda2(this_, transform, completion as Continuation<Any?>).also { it.scope = value as ChannelProducerScope }
    override fun invoke(p1: ChannelProducerScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CollectSuspendLambda2).invokeSuspend(Unit)
}
