/*
 * Accepts and discards every emitted value, so collecting into it just runs the upstream.
 */
package cn.rensatix.app

object NoopFlowCollector : FlowCollector2<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
