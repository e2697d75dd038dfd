/*
 * Passes each emitted value to a ValueSink, with NULL_SENTINEL in place of null.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class NullSafeCollector(private val delegate: ValueSink) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        delegate.send(value ?: NULL_SENTINEL)
    }
}
