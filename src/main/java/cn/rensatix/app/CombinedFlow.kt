package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Intrinsics

class CombinedFlow<T, R>(
    @JvmField val flows: Array<Flow<T>>,
    @JvmField val transform: suspend (Array<T>) -> R
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        // needs the reified element type, which only the inlined copy has
        Intrinsics.needClassReification()
        // Collecting this class directly never emits; it ends in an exception.
        throw NullPointerException()
    }
}
