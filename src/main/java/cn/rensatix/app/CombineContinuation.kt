/*
 * Combine step for two flows: it stores an incoming value in the second state slot and passes both
 * latest values, with the collector, to the combiner's action.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ReceiveChannel

class CombineContinuation(private val combiner: FlowOwner, private val firstIsClosed: Ref.BooleanRef, private val firstChannel: ReceiveChannel<Any>, private val stateOne: Ref.ObjectRef<Any?>, private val stateTwo: Ref.ObjectRef<Any?>, private val secondIsClosed: Ref.BooleanRef, private val secondChannel: ReceiveChannel<Any>) {
    suspend  fun combineFlows(first : Any?) {
        stateTwo.element = first
        // A null first slot means that side has produced nothing yet, so nothing is emitted; the
        // getNull marker is turned back into a real null, so stored nulls still count as values.
        if (stateOne.element !== null) {
            val one = if (stateOne.element === CombineSymbols.getNull()) null else stateOne.element
            val two = if (stateTwo.element !== CombineSymbols.getNull()) stateTwo.element else null
            combiner.action(combiner.collector, one, two)
        }
    }
}
