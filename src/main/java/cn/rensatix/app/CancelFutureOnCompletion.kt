/*
 * Job node that cancels the wrapped Future once its job reports cancellation; toString names the
 * future for debugging.
 */
package cn.rensatix.app
import kotlinx.coroutines.Job

import java.util.concurrent.Future

internal class CancelFutureOnCompletion(
    job: Job,
    private val future: Future<*>
) : JobNode<Job>(job) {
    override fun onCancellation(cause: Throwable?) {
        // Cancel without interrupting the running task
        future.cancel(false)
    }

    override fun toString() = "CancelFutureOnCompletion[$future]"
}
