/*
 * Exposes a nullable upstream flow as a non-null flow by collecting it through a
 * NonNullFilterCollector wrapped around the downstream collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class FlowWrapper2<T : Any>(val upstream : Flow<T?>) : Flow<T> {
   override suspend  fun collect(  collector: FlowCollector<T>) {
      upstream.collect( NonNullFilterCollector(collector, this) )
   }
}
