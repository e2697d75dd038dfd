/*
 * Flow that collects upstream through a DistinctUntilChangedFlow, passing it the downstream
 * collector, a state ref and this flow so that it can reach the transform.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow<T, R>(private val upstream: Flow<T>, val transform: (T) -> R?) : Flow<R?> {

    override suspend fun collect(collector: FlowCollector<R?>) {
        val state = Ref.ObjectRef<Any?>()
        // Each collect gets its own state ref seeded with NULL_SENTINEL, so separate collections
        // never share it.
        state.element = SentinelValues.NULL_SENTINEL
        upstream.collect(DistinctUntilChangedFlow(
            collector, 
            state
        , this))
    }
}
