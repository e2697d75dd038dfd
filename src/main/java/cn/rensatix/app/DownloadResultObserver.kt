/*
 * Maps a download state to a toast on the slide-video screen.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.FindGoodsSlideVideoActivity

/** Tells the user whether the video was downloaded. */
class DownloadResultObserver(private val activity: FindGoodsSlideVideoActivity) : Observer<DownloadState> {
    override fun onChanged(state: DownloadState?) {
        // Idle, Progress and a null state show nothing. A failure shows a fixed text, not its
        // message.
        when (state) {
            is DownloadState.Completed -> showToastById(R.string.video_download_completed)
            is DownloadState.Failed -> showToastById(R.string.video_download_failed)
            else -> {}
        }
    }
}
