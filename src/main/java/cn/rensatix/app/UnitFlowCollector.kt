/*
 * A flow that completes at once without emitting anything to its collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

object UnitFlowCollector : Flow<Nothing> {
    override suspend fun collect(collector: FlowCollector<Nothing>) = Unit
}
