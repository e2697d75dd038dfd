package cn.rensatix.app

import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MultiFlowCombiner(
    @JvmField val flows: Array<Flow<Any?>>,
    @JvmField val transform: suspend (Array<Any?>) -> Any?
) : Flow<Any?> {
    /**
     * This method never returns normally, so an instance must not be collected directly.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Needs a reified type, so this only works when inlined
        Intrinsics.needClassReification()
        throw NullPointerException()
    }
}
