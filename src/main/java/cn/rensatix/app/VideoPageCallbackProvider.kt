package cn.rensatix.app

import androidx.viewpager2.widget.ViewPager2
import cn.cymenia.app.features.goods.ui.video.VideoRecyclerActivity

/** Makes the goods-video pager's page callback: the selected page plays, and the last one loads more. */
class VideoPageCallbackProvider(private val activity: VideoRecyclerActivity) : Function0<ViewPager2.OnPageChangeCallback> {
    override fun invoke(): ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            activity.playVideoAt(position)
            if (activity.isReady && position >= activity.adapter.goods.size - 1) {
                // Only one next-page request at a time; the list observer makes the pager ready again.
                activity.isReady = false
                activity.window.decorView.post(activity.autoPlayRunnable)
            }
        }
    }
}
