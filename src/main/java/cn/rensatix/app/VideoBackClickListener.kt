package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.VideoPlaybackActivity

/** The player's back button: leaves the video. */
class VideoBackClickListener(private val activity: VideoPlaybackActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
