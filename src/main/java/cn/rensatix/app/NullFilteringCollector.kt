/*
 * Collector that passes each value through the mapper's transform and emits only the non-null
 * results downstream, so values that map to null are dropped without any signal.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class NullFilteringCollector<T : Any, R : Any>(
    emitter: FlowCollector<R>,
    mapper: NotNullMappingFlow<T, R>
) : FlowCollector<T> {

    val downstream = emitter

    val transformer = mapper

    override suspend fun emit(value: T) {
        val transformedValue = transformer.transform(value)
        transformedValue?.let { downstream.emit(it) }
    }
}
