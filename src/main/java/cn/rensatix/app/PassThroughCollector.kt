/*
 * Hands each value, together with the downstream collector, to transform.transform instead of
 * emitting it directly.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class PassThroughCollector(
    private val downstream: FlowCollector,
    private val transform: TransformingFlow6
) : FlowCollector {

    override suspend fun emit(value: Any?) {
        transform.transform(downstream, value)
    }
}
