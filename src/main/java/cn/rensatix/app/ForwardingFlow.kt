/*
 * Flow that collects its upstream through a ForwardingCollector wrapping each downstream
 * collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class ForwardingFlow<T> constructor(

    val upstream: Flow<T>

) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {

        val t = ForwardingCollector(collector)

        upstream.collect(t)

    }

}
