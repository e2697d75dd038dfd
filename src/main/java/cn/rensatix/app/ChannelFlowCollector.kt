/*
 * Builds a Flow that first runs block on a SafeCollector wrapping the downstream collector, then
 * collects channelFlow straight into that collector. The file-level suppression gives access to
 * the internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * 先在 SafeCollector 上执行 block，再收集上游
 */
class ChannelFlowCollector<T>(
    val channelFlow: Flow<T>,
    val block: suspend FlowCollector<T>.() -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.block()
        } finally {
            // The finally cleans up even if block throws, but the exception still propagates, so
            // channelFlow is then never collected.
            safeCollector.releaseIntercepted()
        }
        channelFlow.collect(collector)
    }

}
