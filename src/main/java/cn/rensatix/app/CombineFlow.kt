package cn.rensatix.app

import kotlinx.coroutines.coroutineScope

/**
 * A cold [Flow] that combines two [Flow]'s into a single flow
 */
internal class CombineFlow constructor(
    val flow: Flow<Any?>,
    val flow2: Flow<Any?>,
    val transform: CombineTransform
) :
    Flow<Any?> {

    /**
     * Each collect call starts a new combine inside its own coroutineScope, as a cold flow
     * requires.
     */
    override suspend fun collect(collector: FlowCollector2<Any?>) {
        coroutineScope(ChannelCombineCollector(collector, null, this))
    }
}
