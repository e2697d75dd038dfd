/*
 * Relays download task callbacks to a MutableLiveData as DownloadState values. Because these
 * callbacks set value rather than posting it, they have to arrive on the main thread.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

/** Posts a video download's state to the LiveData and adds the finished video to the media store. */
class VideoDownloadListener(private val liveData: MutableLiveData<DownloadState>) : TaskListener() {

    override fun onPending(task: DownloadTask, model: DownloadManager2.DownloadModel) {
        liveData.value = DownloadState.Idle
    }

    override fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        liveData.value = DownloadState.Progress(currentOffset, totalLength)
    }

    override fun onEnd(task: DownloadTask, cause: TaskCompletionCause, e: Exception?, model: DownloadManager2.DownloadModel) {
        if (cause == TaskCompletionCause.COMPLETED) {
            // The file is handed to the media scan before Completed is published.
            scanMediaFile(model.filePath)
            liveData.value = DownloadState.Completed(model.filePath)
        } else {
            // The failure text is the exception's message, or else the cause's name when there is
            // no exception or message.
            liveData.value = DownloadState.Failed(e?.message ?: cause.name)
        }
    }

    /**
     * Retries and cancels publish nothing, so the LiveData keeps its last state.
     */
    override fun onRetry(task: DownloadTask, retryCount: Int, totalRetryCount: Long, currentRetryCount: Long) {}

    override fun onCancel(task: DownloadTask, cause: TaskCancelCause) {}
}
