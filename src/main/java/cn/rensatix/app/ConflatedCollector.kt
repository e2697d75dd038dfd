/*
 * On each collect, wraps the downstream in a ConditionalFlowCollector that shares a fresh false
 * flag, and collects upstream through it.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref

class ConflatedCollector<T>(
    private val upstream: ValueFlow<T>,
    val collector: suspend T.() -> Unit,
) : ValueFlow<T> {

    override suspend fun collect(downstream: ValueCollector<T>) {
        val ref = Ref.BooleanRef()
        ref.element = false

        upstream.collect(ConditionalFlowCollector(downstream, ref, this))
    }

}
