/*
 * Applies a transform to each upstream value, letting it emit any number of checkout cart lists
 * downstream.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow6<T>(
    val upstream: Flow<T>,
    val transform: suspend FlowCollector<CheckoutCartList>.(value: T) -> Unit
) : Flow<CheckoutCartList> {
    override suspend fun collect(collector: FlowCollector<CheckoutCartList>) {
        upstream.collect {
            collector.transform(it)
        }
    }
}
