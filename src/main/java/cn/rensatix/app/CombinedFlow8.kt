/*
 * Flow whose collect runs upstream into a WrappedCollector built from the downstream collector and
 * this instance, which carries transform.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow8(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val transform: (suspend FlowCollector<Any?>.(Any?) -> Unit)
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(WrappedCollector(collector, this))
    }
}
