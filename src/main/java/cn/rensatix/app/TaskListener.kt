/*
 * Turns the four DownloadListener callbacks into phase callbacks, each given a fresh DownloadModel
 * of url and file path. A cancel fires two callbacks in order: onCancel with USER, then onEnd with
 * CANCELED. Code in onEnd therefore sees every ending, whether completed, failed or cancelled.
 */
package cn.rensatix.app

/** A DownloadListener told of each phase: pending, progress, end (with its cause), retry and cancel. */
abstract class TaskListener : DownloadListener {
    abstract fun onPending(task: DownloadTask, model: DownloadManager2.DownloadModel)

    abstract fun onEnd(task: DownloadTask, cause: TaskCompletionCause, e: Exception?, model: DownloadManager2.DownloadModel)

    abstract fun onRetry(task: DownloadTask, retryCount: Int, totalRetryCount: Long, currentRetryCount: Long)

    abstract fun onCancel(task: DownloadTask, cause: TaskCancelCause)

    /**
     * Builds a new model on each call, so onPending and onEnd receive separate objects for the
     * same task.
     */
    private fun model(task: DownloadTask) = DownloadManager2.DownloadModel(task.url, task.getFile().path)

    override fun onStart(task: DownloadTask) = onPending(task, model(task))

    override fun onComplete(task: DownloadTask) = onEnd(task, TaskCompletionCause.COMPLETED, null, model(task))

    override fun onError(task: DownloadTask, e: Exception) = onEnd(task, TaskCompletionCause.ERROR, e, model(task))

    override fun onCanceled(task: DownloadTask) {
        onCancel(task, TaskCancelCause.USER)
        onEnd(task, TaskCompletionCause.CANCELED, null, model(task))
    }
}
