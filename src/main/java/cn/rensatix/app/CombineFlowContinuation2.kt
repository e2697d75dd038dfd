/*
 * Passes the first five slots of the values array, which must hold at least five, to the owner's
 * scope function and emits the result.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class CombineFlowContinuation2 constructor(

    val owner: FlowMerger

) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, arrayOfNulls: Array<Any?>) {

        val invoke = owner.scope.invoke(

            arrayOfNulls[0],

            arrayOfNulls[1],

            arrayOfNulls[2],

            arrayOfNulls[3],

            arrayOfNulls[4]

        )

        collector.emit(invoke)

    }

}
