/*
 * The operator invoke lets an instance be called like a three-argument suspend function.
 */
package cn.rensatix.app

/**
 * 把 collector 和两个值原样转交给 [CombineCoroutine2.transform]。
 */
internal class FlowEmitCoroutine(private val owner: CombineCoroutine2) {
    suspend operator fun invoke(scope: FlowCollector2<Any?>, value1: Any?, value2: Any?) {
        owner.transform(scope, value1, value2)
    }
}
