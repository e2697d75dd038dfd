package cn.rensatix.app

import android.provider.MediaStore
import cn.cymenia.app.features.goods.ui.VideoPlaybackActivity

/** Follows the played video's download: once saved, the file is added to the media store and the user told. */
class DownloadStateListener(private val activity: VideoPlaybackActivity) : DownloadListener {
    override fun onComplete(task: DownloadTask) {
        activity.dismissProgress()
        val file = task.getFile()
        activity.buildMediaValues(file, System.currentTimeMillis())?.let {
            activity.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, it)
        }
        showToastById(R.string.video_download_completed)
    }

    override fun onError(task: DownloadTask, e: Exception) {
        activity.dismissProgress()
        showToastById(R.string.video_download_failed)
    }
}
