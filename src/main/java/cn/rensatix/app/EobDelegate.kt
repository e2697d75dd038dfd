/*
 * Implements FlowOperator by passing every emitTo call unchanged to the wrapped
 * FlowOperatorSource.
 */
package cn.rensatix.app

class EobDelegate(private val delegate: FlowOperatorSource) : FlowOperator {
    override fun emitTo(scope: FlowEmitScope, value: Any?, internal: suspend (Any?) -> Unit) = delegate.emitTo(scope, value, internal)
}
