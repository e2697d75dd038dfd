/*
 * Wraps a CombineSuspendLambda's transform as a two-argument suspend function value, adding no
 * logic of its own.
 */
package cn.rensatix.app

/**
 * 把收集器和当前的值数组交给外层的变换函数
 */
class FlowCollectSuspend(private val flowHost: CombineSuspendLambda) :
    suspend (ResultCollector<Any?>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector: ResultCollector<Any?>, values: Array<Any?>) {
        flowHost.transform(collector, values)
    }

}
