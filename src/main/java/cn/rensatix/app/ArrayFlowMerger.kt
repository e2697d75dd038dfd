package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Intrinsics

/**
 * Calling collect on an instance of this class always throws.
 */
class ArrayFlowMerger(val upstreams: Array<out Flow<Any?>>, private val other: suspend (Array<Any?>) -> Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // the element type is only known where this is inlined
        Intrinsics.throwUndefinedForReified()
    }
}
