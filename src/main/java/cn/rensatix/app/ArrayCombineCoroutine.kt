/*
 * Keeps the newest value for each index in the shared latestValues and, once no slot is still
 * unfilled, sends a fresh copy of all slots from owner.collector to owner.parent.
 */
package cn.rensatix.app

internal class ArrayCombineCoroutine(
    private val index: Int,
    private val owner: ParallelLoadCoroutine,
    private val size: Int,
    private val hasValue: Array<Boolean?>,
    private val arr: Array<ValueChannel?>,
    private val latestValues: Array<Any?>,
    private val arrOfNulls: Refs.IntRef,
    private val openCount: Refs.IntRef,
) {
    suspend fun invokeSuspend() {
        // Only a slot's first value lowers the shared counter, so with size 3 output begins after
        // three different indexes have reported.
        if (latestValues[index] == null) {
            arrOfNulls.element--
        }
        latestValues[index] = value
        if (arrOfNulls.element != 0) return
        val array = owner.collector.invoke()
        val size = size
        for (i in 0 until size) {
            val value3 = latestValues[i]
            // The null sentinel stands for a real null value and is turned back into null here.
            array[i] = if (value3 === SentinelValues.NULL_SENTINEL) null else value3
        }
        owner.parent(owner.source, array)
    }

    /**
     * 本次收到的值，所有位置都有值后才把最新值数组交给合并回调
     */
    var value:Any ?=null
}
