/*
 * Applies the three-argument transform to args[0..2] and emits the result; args needs at least
 * three entries.
 */
package cn.rensatix.app

internal class ZipFlowContinuation(
    private val transform: CombinedFlow3<*>
) {
    suspend operator fun invoke(downstream: FlowCollector2<Any?>, args: Array<Any?>) {
        val result = transform.transform(args[0], args[1], args[2])
        downstream.emit(result)
    }
}
