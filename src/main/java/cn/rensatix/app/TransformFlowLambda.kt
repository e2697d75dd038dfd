/*
 * Emits holder.action applied to the array's first three elements; a shorter array throws an index
 * exception.
 */
package cn.rensatix.app

class TransformFlowLambda<T1, T2>(@JvmField val holder: TransformHolder) {
    suspend fun createCoroutine(collector: FlowCollector2<T1>, it: Array<T2>) {
        val value = holder.action.invoke(it.get(0), it.get(1), it.get(2))
        return collector.emit(value as T1)
    }
}
