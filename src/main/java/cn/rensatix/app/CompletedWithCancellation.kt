/*
 * Pairs a result with a callback to run on cancellation; toString shows only the result.
 */
package cn.rensatix.app

internal class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
) {
    override fun toString(): String = "CompletedWithCancellation[$result]"
}
