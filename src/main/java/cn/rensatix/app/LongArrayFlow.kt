/*
 * Cold flow that emits the array's values in index order on every collect.
 */
package cn.rensatix.app

internal class LongArrayFlow(private val values: LongArray) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector2<Long>) {
        values.forEach {
            collector.emit(it)
        }
    }
}
