package cn.rensatix.app

/**
 * A cold [Flow] implementation that emits every value of an int range
 */
internal class IterableIntFlow(private val iterable: IntRange) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector2<Int>) {
        // Every collection replays the whole range; an empty range emits nothing.
        iterable.forEach {
            collector.emit(it)
        }
    }
}
