/*
 * Collects upstream through a FilteringCollector2, which is given the downstream collector and
 * this wrapper with its transform.
 */
package cn.rensatix.app

class FlowCollectWrapper2<T, R>(val upstream: AsyncFlow<T>, val transform: suspend (T) -> R) : AsyncFlow<R> {

    override suspend fun collect(collector: FlowCollector2<R>) = upstream.collect(FilteringCollector2(collector, this))

}
