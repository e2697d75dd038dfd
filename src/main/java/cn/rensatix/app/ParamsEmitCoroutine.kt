/*
 * Applies transform to params and emits its result to this collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

suspend fun <R> FlowCollector<R>.emitParams(params: Array<Any?>, transform: suspend (arg: Array<Any?>) -> R) {
    return emit(transform(params))
}
