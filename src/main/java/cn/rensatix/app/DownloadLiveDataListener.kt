/*
 * Turns download task callbacks into DownloadState values on a MutableLiveData: pending becomes
 * Idle, progress carries the offset and total, and the end becomes Completed with the file path or
 * Failed; retries and cancels post nothing.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

class DownloadLiveDataListener(val liveData: MutableLiveData<DownloadState>) : TaskListener() {

	/**
	 * setValue must run on the main thread, so these callbacks have to be delivered there.
	 */
	override fun onPending(task: DownloadTask, model: DownloadManager2.DownloadModel) {
		liveData.setValue(DownloadState.Idle)
	}

	override fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
		liveData.setValue(DownloadState.Progress(currentOffset, totalLength))
	}

	override fun onEnd(task: DownloadTask, cause: TaskCompletionCause, e: Exception?, model: DownloadManager2.DownloadModel) {
		when (cause) {
			TaskCompletionCause.COMPLETED -> {
				liveData.setValue(DownloadState.Completed(task.getFile().toString()))
			}
			else -> {
				// Any cause other than COMPLETED counts as failure; with a null e the message is
				// the string "null".
				liveData.setValue(DownloadState.Failed(e.toString()))
			}
		}

	}

	override fun onRetry(task: DownloadTask, retryCount: Int, totalRetryCount: Long, currentRetryCount: Long) {
		// no-op
	}

	override fun onCancel(task: DownloadTask, cause: TaskCancelCause) {
		// no-op
	}

}
