package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the result of the transform of [flow] for the given values into the collector.
 */
class CombineTransformEmitter<T, R>(
    @JvmField val flow: CombinedFlow<T, R>
) : suspend (FlowCollector<R>, Array<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<R>, values: Array<T>) {
        // One emission per combined array, holding the transform result as it is.
        collector.emit(flow.transform(values))
    }

}
