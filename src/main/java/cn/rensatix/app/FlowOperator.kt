/*
 * Declares a hook pairing a value and a suspending block with a target.
 */
package cn.rensatix.app

interface FlowOperator<P, Q> {
    @InternalApi
    fun <R> emitTo(emitter: SelectionTarget<in R>, value: P, block: suspend (Q) -> R)
}
