/*
 * A flow that combines several upstream flows by delegating collection to combine.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow3<T> (
   val flows: Array<Flow<T>>, val transform: SuspendAction
) : Flow<T>{

   override suspend fun collect(collector: FlowCollector<T>) {
      // LazyArrayFactory and ZipFlowContinuation are both bound to this instance.
      combine(collector, flows, LazyArrayFactory(this), ZipFlowContinuation(null, this))
   }
}
