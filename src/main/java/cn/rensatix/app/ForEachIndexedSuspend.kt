/*
 * Producer body that drains the source channel and sends action's result for each element, with a
 * zero-based index, to the scope.
 */
package cn.rensatix.app

class ForEachIndexedSuspend<E, R>(
    private val source: InboundChannel<E>,
    private val action: suspend (Int, E) -> R
) : suspend (OutboundScope<R>) -> Unit {

    override suspend fun invoke(scope: OutboundScope<R>) {
        var index = 0
        val iterator = source.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // 发送的是变换后的结果，而不是原元素
            scope.send(action(index++, item))
        }
    }

}
