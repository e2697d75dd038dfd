/*
 * Collects values for LatestTransformFlow so that only the newest value is being transformed. Each
 * emit cancels the previous job held in the shared ref, waits for it, then launches the transform.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 每收到一个新值，先取消仍在运行的上一个任务，再为新值启动新任务
 */
class FlowEmitter<T>(
    @JvmField val owner: LatestTransformFlow,
    @JvmField val flowScope: CoroutineScope,
    @JvmField val job: Ref.ObjectRef<Job?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        job.element?.let {
            it.cancel(ChildCancelledException())//结束上一个任务
            it.join()//等待上一个任务结束
        }
        // UNDISPATCHED runs the transform on the caller's thread up to its first suspension, so it
        // starts before emit returns.
        job.element = flowScope.launch(start = CoroutineStart.UNDISPATCHED) {
            owner.transformValue(value)
        }
    }
}
