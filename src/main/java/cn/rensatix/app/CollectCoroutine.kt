/*
 * Applies the transform held by emit's flow operator to the stored value, with the flow's
 * collector as first argument.
 */
package cn.rensatix.app

import kotlinx.coroutines.CoroutineScope

class CollectCoroutine(private val value: Any?, private val emit: FlowEmitter) {

    public suspend fun run(scope: CoroutineScope) {
        val function = emit.flow.operator.transform
        function(emit.flow.collector, value)
    }
}
