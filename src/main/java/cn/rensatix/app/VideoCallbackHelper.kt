package cn.rensatix.app

import androidx.viewpager2.widget.ViewPager2
import cn.cymenia.app.navigation.circle.EmptyControlVideo
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/** Told of the feed page's player events; the player keeps the page's position. */
class VideoCallbackHelper(
    private val callback: ViewPager2.OnPageChangeCallback,
    private val player: EmptyControlVideo,
    private val position: Int
) : GSYSampleCallBack(), VideoAllCallBack {
    override fun onPrepared(url: String?, vararg objects: Any?) {
        player.setPlayPosition(position)
    }
}
