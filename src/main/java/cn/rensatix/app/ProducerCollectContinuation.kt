/*
 * Producer body that collects flow into the producer scope through ForwardingCollector2 and
 * returns when the flow completes.
 */
package cn.rensatix.app

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class ProducerCollectContinuation(
    @JvmField val flow: Flow<Any?>
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        flow.collect(
            ForwardingCollector2(
                scope
            )
        )
    }
}
