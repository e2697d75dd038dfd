package cn.rensatix.app

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Downloads one URL into a file of a directory on a background thread, telling its listeners on
 * the main thread. An existing file is kept (and reported complete) unless overwrite is set.
 */
class DownloadTask private constructor(
    val url: String,
    private val dir: File,
    private val fileName: String,
    private val overwrite: Boolean,
    private val bufferSize: Int,
    private val minIntervalMillis: Long
) {
    val id: Int = NEXT_ID.incrementAndGet()

    @Volatile
    private var canceled = false

    fun getFile(): File = File(dir, fileName)

    fun cancel() {
        canceled = true
    }

    /** Starts the download with this listener. */
    fun setListener(listener: DownloadListener) = enqueue(listener)

    fun enqueue(listener: DownloadListener) = enqueue(listOf(listener))

    fun enqueue(listeners: List<DownloadListener>) {
        EXECUTOR.execute { execute(listeners) }
    }

    private fun post(action: () -> Unit) {
        MAIN.post(action)
    }

    private fun execute(listeners: List<DownloadListener>) {
        post { listeners.forEach { it.onStart(this) } }
        val target = getFile()
        try {
            if (target.exists() && !overwrite) {
                post { listeners.forEach { it.onComplete(this) } }
                return
            }
            dir.mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP ${connection.responseCode} for $url")
                val total = connection.contentLengthLong
                val part = File(dir, "$fileName.part")
                var done = 0L
                var lastReport = 0L
                connection.inputStream.use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(bufferSize)
                        while (true) {
                            if (canceled) {
                                post { listeners.forEach { it.onCanceled(this) } }
                                return
                            }
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val now = SystemClock.uptimeMillis()
                            if (now - lastReport >= minIntervalMillis) {
                                lastReport = now
                                val current = done
                                post { listeners.forEach { it.onProgress(this, current, total) } }
                            }
                        }
                    }
                }
                if (target.exists()) target.delete()
                if (!part.renameTo(target)) throw java.io.IOException("cannot write $target")
                val current = done
                post {
                    listeners.forEach { it.onProgress(this, current, total) }
                    listeners.forEach { it.onComplete(this) }
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            post { listeners.forEach { it.onError(this, e) } }
        }
    }

    /** Builds a task for a URL and a target directory; the file name defaults to the URL's last segment. */
    class Builder(private val url: String, private val dir: File) {
        private var fileName: String? = null
        private var extension: String? = null
        private var overwrite = true
        private var bufferSize = 8192
        private var minIntervalMillis = 100L

        fun setFileName(fileName: String) = apply { this.fileName = fileName }

        /** The extension (e.g. ".mp4") of a generated file name. */
        fun setFileExtension(extension: String) = apply { this.extension = extension }

        fun setOverwrite(overwrite: Boolean) = apply { this.overwrite = overwrite }

        /** A file already downloaded is kept (not fetched again) when passIfCompleted is true. */
        fun setPassIfAlreadyCompleted(passIfCompleted: Boolean) = apply { overwrite = !passIfCompleted }

        /** The read buffer, in kilobytes. */
        fun setBufferSize(kilobytes: Int) = apply { bufferSize = kilobytes * 1024 }

        fun setMinIntervalMillisCallbackProcess(millis: Int) = apply { minIntervalMillis = millis.toLong() }

        /** Downloads always start from the beginning: there is no resuming to turn on. */
        fun setResumable(resumable: Boolean) = this

        fun setAutoResume(autoResume: Boolean) = this

        /** Nothing is cached beside the target file. */
        fun setCacheEnabled(enabled: Boolean) = this

        fun build(): DownloadTask {
            val name = fileName ?: run {
                val last = url.substringBefore('?').substringAfterLast('/')
                val base = last.ifEmpty { "download_${System.currentTimeMillis()}" }
                extension?.let { if (base.endsWith(it)) base else base + it } ?: base
            }
            return DownloadTask(url, dir, name, overwrite, bufferSize, minIntervalMillis)
        }
    }

    companion object {
        private val NEXT_ID = AtomicInteger()
        private val EXECUTOR = Executors.newCachedThreadPool()
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
