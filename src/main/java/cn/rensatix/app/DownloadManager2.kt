package cn.rensatix.app

/** Describes downloads to TaskListener subclasses. */
object DownloadManager2 {
    /** The task's address and target file. */
    data class DownloadModel(val url: String, val filePath: String)
}
