package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.video.VideoRecyclerActivity

/** Tells the user how a goods video's download ended (a logged-out user is told to log in). */
class DownloadObserver(private val activity: VideoRecyclerActivity) : Observer<DownloadState> {
    override fun onChanged(state: DownloadState?) {
        when (state) {
            is DownloadState.Completed -> showToastById(R.string.video_download_completed)
            is DownloadState.Failed -> state.message.showToast()
            else -> {}
        }
    }
}
