/*
 * Collector whose every emit rethrows the Throwable it was built with.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

internal class ThrowingCollector(val e: Throwable) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        throw e
    }
}
