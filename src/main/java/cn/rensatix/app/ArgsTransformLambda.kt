/*
 * Suspend callable that maps an argument array through the transform's block and emits the result
 * to the collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

/** 参数变换传输 Lambda */
class ArgsTransformLambda(private val transform: ArgsTransform) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, args: Array<out Any?>) {
        // 变换参数并发送结果
        val result = transform.block(args)
        collector.emit(result)
    }
}
