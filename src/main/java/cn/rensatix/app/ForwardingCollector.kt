/*
 * Passes each emitted value, together with the delegate, to the transform, which decides what the
 * delegate receives.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(
    private val delegate: FlowCollector<Any?>,
    private val transform: FlowTransform<Any?, Any?>
) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        return transform.transform(delegate, value)
    }
}
