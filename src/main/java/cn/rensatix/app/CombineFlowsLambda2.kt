/*
 * Suspend lambda that, once it has a FlowCollector, passes that collector and the source flows to
 * FlowCombiner.combine, together with an ArrayAllocator and a ParallelCollectCoroutine built
 * around this lambda. create copies the flows and the transform into a new instance and stores the
 * collector; invoke then runs invokeSuspend on that instance.
 */
package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class CombineFlowsLambda2<R>(
    private val flows: Array<out Flow<*>>,
    completion: Continuation<Any?>?,
    val transform: SuspendTransform
) : SuspendLambda(2, completion), Function2<FlowCollector<R>, Continuation<Unit>, Any?> {
    private lateinit var flow: FlowCollector<R>
    override fun invokeSuspend(result: Any?): Any? {
        FlowCombiner.combine(flow, flows, ArrayAllocator(this), ParallelCollectCoroutine(this, null), this)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CombineFlowsLambda2<R>(flows,completion as Continuation<Any?>, transform).also { it.flow = value as FlowCollector<R> }
    override fun invoke(p1: FlowCollector<R>, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CombineFlowsLambda2<*>).invokeSuspend(Unit)
}
