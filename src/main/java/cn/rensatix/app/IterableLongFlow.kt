/*
 * Cold Flow that emits every value of a LongRange in ascending order.
 */
package cn.rensatix.app

public class IterableLongFlow(val iterable: LongRange) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector2<Long>) = iterable.forEach {
        collector.emit(it)
    }
}
