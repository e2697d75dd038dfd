package cn.rensatix.app

import kotlin.jvm.internal.Intrinsics

class CombinedFlow2(
    vararg val flows: Flow<*>,
    val combiner: Function2<Any?, Any?, Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector2<Any?>) {
        return collectCombined(collector);
    }

    /**
     * This body never returns normally: needClassReification throws, and the NullPointerException
     * follows if it does not.
     */
    suspend fun collectCombined(collector: FlowCollector2<Any?>) {
        // Only the inlined copy with a reified type argument has a real body
        Intrinsics.needClassReification();
        throw NullPointerException();
    }
}
