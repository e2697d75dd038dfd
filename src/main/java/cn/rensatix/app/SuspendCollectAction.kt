package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

// Collects the upstream through an aborting collector; an abort is checked against that collector
class SuspendCollectAction<T, R>(
    val upstream: Flow<T>,
    val transform: ScopedAction
) {
    suspend operator fun invoke(collector: FlowCollector<R>) {
        // Each call gets its own collector, so an abort is tied to one collection.
        val abortingCollector = AbortingCollector(this, collector)
        try {
            upstream.collect(abortingCollector)
        } catch (e: AbortFlowException) {
            e.checkOwner(abortingCollector)
        }
    }
}
