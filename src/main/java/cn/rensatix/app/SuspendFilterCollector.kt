/*
 * Feeds a producer scope by pulling elements from the source's iterator and testing each one with
 * a suspend predicate.
 */
package cn.rensatix.app

import kotlinx.coroutines.channels.ProducerScope

class SuspendFilterCollector(
    private val source: Flow2,
    private val transform: suspend Any?.() -> Boolean
) {
    // Sends elements until the first one the predicate rejects
    suspend fun collectTo(scope: ProducerScope<Any?>) {
        val iterator = source.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (!this.transform(element)) break
            // send suspends while the channel is full, so the next element is pulled only after
            // this one is accepted.
            scope.send(element)
        }
    }
}
