/*
 * Combine step that passes the first four values of args to owner.transform and emits the result;
 * args needs at least four entries.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class ProductStreamCollector(
    @JvmField val owner: ProductSource
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, args: Array<Any?>) {
        val foo = owner.transform(args[0], args[1], args[2], args[3])
        collector.emit(foo)
    }
}
