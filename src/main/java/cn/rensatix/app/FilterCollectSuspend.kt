/*
 * Suspend callback that sets the shared flag when it receives null and otherwise passes the item
 * to action.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref

class FilterCollectSuspend(
    private val action: suspend (Any) -> Unit,
    private val aggregator: FlowOwner,
    private val flag: Ref.BooleanRef,
    private val collector: InboundChannel<Any?>,
    private val last1: Ref.ObjectRef<Any?>,
    private val last2: Ref.ObjectRef<Any?>,
    private val flag2: Ref.BooleanRef,
    private val collector2: InboundChannel<Any?>
) : suspend (Any?) -> Unit {
    override suspend fun invoke(item: Any?) {
        if (item == null) {
            // Null items never reach action; they only raise the flag.
            flag.element = true
        } else action(item)
    }
}
