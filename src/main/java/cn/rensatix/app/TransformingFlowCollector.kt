package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands every upstream value to the transform of [flow], which emits into [collector].
 */
class TransformingFlowCollector<T, R>(
    @JvmField val collector: FlowCollector<R>,
    @JvmField val flow: FlowTransform<T, R>
) : FlowCollector<T> {

    /**
     * Each value goes straight to the transform, which decides what, if anything, reaches the
     * collector.
     */
    override suspend fun emit(value: T) = flow.transform(collector, value)

}
