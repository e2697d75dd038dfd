package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

internal class FlowCallCoroutine(val owner: CombineFlow) :
    suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    // Spreads the five combined values into the owner's transform.
    override suspend fun invoke(collector: FlowCollector<Any?>, args: Array<Any?>) {
        // Assumes args holds at least five entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        owner.transform(collector, args[0], args[1], args[2], args[3], args[4])
    }
}
