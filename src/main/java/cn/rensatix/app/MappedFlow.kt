/*
 * Collecting this flow collects upstream through a MappedFlowCollector wrapping the caller's
 * collector and this flow.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val upstream: Flow<*>):Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    upstream.collect(MappedFlowCollector(collector, this@MappedFlow ))
  }
}
