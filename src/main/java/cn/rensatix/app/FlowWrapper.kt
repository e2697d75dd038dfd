package cn.rensatix.app

class FlowWrapper<T>(private val upstream: Flow<T>) : Flow<IndexedValue<T>> {
    override suspend fun collect(collector: FlowCollector<IndexedValue<T>>) {
        // Counting starts at 0 again for each collect call.
        var index = 0
        upstream.collect { value ->
            collector.emit(IndexedValue(index++, value))
        }
    }
}
