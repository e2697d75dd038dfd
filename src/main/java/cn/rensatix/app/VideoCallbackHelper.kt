package cn.rensatix.app

import androidx.viewpager2.widget.ViewPager2
import cn.cymenia.app.navigation.circle.EmptyControlVideo
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/** Plays the feed's current video again when it reaches its end. */
class VideoCallbackHelper(
    private val callback: ViewPager2.OnPageChangeCallback,
    private val player: EmptyControlVideo,
    private val position: Int
) : GSYSampleCallBack() {
    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        player.startPlayLogic()
    }
}
