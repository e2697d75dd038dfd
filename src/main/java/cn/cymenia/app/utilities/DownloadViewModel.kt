/*
 * Starts file downloads into subfolders of a base directory and reports their state through a new
 * LiveData for each call, via the listener it is given. Images and videos use the same builder
 * with different settings, and videos also need a logged-in account. release does nothing here, so
 * it does not stop queued downloads.
 */
package cn.cymenia.app.utilities

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.AccountManager
import cn.rensatix.app.DownloadLiveDataListener
import cn.rensatix.app.DownloadState
import cn.rensatix.app.DownloadTask
import cn.rensatix.app.VideoDownloadListener
import cn.cymenia.app.base.viewmodel.BaseViewModel
import java.io.File

class DownloadViewModel : BaseViewModel() {

    /**
     * Resolved once when the view model is built, and used as the default base directory for both
     * images and videos.
     */
    private val dirPicture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    override fun release() = Unit

    fun downloadImage(
        path: File = dirPicture,
        downloadUrl: String
    ): MutableLiveData<DownloadState> {
        val data = MutableLiveData<DownloadState>()
        val imgDir = File(path, "/demoapp/images/")
        if (imgDir.exists().not()) imgDir.mkdirs()
        // No file name is set, so the builder chooses it; setMinIntervalMillisCallbackProcess gets
        // 30 here and 80 for videos.
        DownloadTask.Builder(downloadUrl, imgDir)
            .setPassIfAlreadyCompleted(false)
            .setMinIntervalMillisCallbackProcess(30)
            .build()
            .enqueue(DownloadLiveDataListener(data))
        return data
    }

    fun downloadVideo(
        path: File = dirPicture,
        downloadUrl: String
    ): MutableLiveData<DownloadState> {
        // When logged out, this returns a LiveData that already holds Failed, without creating
        // folders or starting a download. Setting value directly needs a main-thread caller.
        if (!AccountManager.isLoggedIn()) {
            return MutableLiveData<DownloadState>().apply {
                value = DownloadState.Failed("登录即可下载哦!")
            }
        }
        val data = MutableLiveData<DownloadState>()
        val videoDir = File(path, "/demoapp/videos")
        if (videoDir.exists().not()) videoDir.mkdirs()
        // The timestamped name keeps repeated downloads of the same URL in separate files.
        val fileName = "V_${System.currentTimeMillis()}.mp4"
        DownloadTask.Builder(downloadUrl, videoDir)
            .setFileName(fileName)
            .setPassIfAlreadyCompleted(false)
            .setMinIntervalMillisCallbackProcess(80)
            .build()
            .enqueue(VideoDownloadListener(data))
        return data
    }
}
