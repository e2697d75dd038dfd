/*
 * A Flow over an array of flows plus a combiner, whose collect cannot run when called non-inline:
 * it requests class reification and then throws NullPointerException.
 */
package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics

class FlowArrayCombiner(
    @JvmField val flows: Array<out Flow<Any?>>,
    @JvmField val combiner: Function2<Array<Any?>, Continuation<Any?>, Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // 依赖具体化的类型参数，只能内联调用
        Intrinsics.needClassReification()
        throw NullPointerException()
    }
}
