package cn.rensatix.app

import kotlin.jvm.internal.Intrinsics

class SingleFlow(val flow: Flow<*>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector2<Any?>) {
        return collectSingle(collector);
    }

    /**
     * This body never returns normally: needClassReification throws, and the NullPointerException
     * follows if it does not.
     */
    suspend fun collectSingle(collector: FlowCollector2<Any?>) {
        // Only the inlined copy with a reified type argument has a real body
        Intrinsics.needClassReification();
        throw NullPointerException();
    }
}
