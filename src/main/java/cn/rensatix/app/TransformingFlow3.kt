/*
 * Collects upstream through a TransformingCollector built from the given collector and this flow.
 */
package cn.rensatix.app

private class TransformingFlow3<T>(
    private val upstream: Flow<T>,
    private val transform: suspend (Any?) -> Any?
) : Flow<Any?>
{
    override suspend fun collect(collector: FlowCollector2<Any?>) {
        upstream.collect(TransformingCollector(collector, this))
    }
}
