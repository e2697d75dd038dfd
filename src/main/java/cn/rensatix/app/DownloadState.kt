package cn.rensatix.app

/** The state of a file download as screens observe it. */
sealed class DownloadState {
    object Idle : DownloadState()

    data class Progress(val currentOffset: Long, val totalLength: Long) : DownloadState()

    data class Completed(val path: String) : DownloadState()

    data class Failed(val message: String) : DownloadState()
}
