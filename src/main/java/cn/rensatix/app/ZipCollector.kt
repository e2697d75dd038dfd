/*
 * Takes the first four entries of args, casts them to the four type parameters and hands them with
 * the collector to the zipper.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

// Passes the four latest values to the zipper
class ZipCollector<R, T1, T2, T3, T4>(
    private val collector: FlowCollector<R?>,
    private val args: Array<Any?>,
    private val zipper: suspend (FlowCollector<R?>, T1?, T2?, T3?, T4?) -> Unit
) {
    suspend fun collectWithTransform() {
        // args needs at least four entries, or indexing throws; the casts are not checked at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        zipper(
            collector,
            args[0] as T1?,
            args[1] as T2?,
            args[2] as T3?,
            args[3] as T4?
        )
    }
}
