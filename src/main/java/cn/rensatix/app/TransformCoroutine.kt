/*
 * Calls a five-argument combiner with args[0] to args[4] and emits its result; args must hold at
 * least five elements.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

suspend fun __suspendHelper_arrayOf5__(
    collector: FlowCollector<*>,
    combiner: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?,
    args: Array<Any?>
) {
    val result = combiner(
        args[0], args[1], args[2], args[3], args[4]
    )
    (collector as FlowCollector<Any?>).emit(result)
}
