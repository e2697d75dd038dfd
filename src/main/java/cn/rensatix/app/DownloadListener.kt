package cn.rensatix.app

/** Receives a download's events, on the main thread. */
interface DownloadListener {
    fun onStart(task: DownloadTask) {}

    fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}

    fun onComplete(task: DownloadTask) {}

    fun onError(task: DownloadTask, e: Exception) {}

    fun onCanceled(task: DownloadTask) {}
}
