/*
 * Builds the page change callback for the activity's vertical video pager. It records where a drag
 * started, works out whether the user is scrolling back, and enables load-more once the last
 * loaded video is fully shown and more data remains. On each page selection it releases all
 * players, finds the selected page's player, sets it to that video's URL, attaches callbacks and
 * posts a VideoPostRunnable to it.
 */
package cn.rensatix.app

import com.shuyu.gsyvideoplayer.GSYVideoManager
import androidx.viewpager2.widget.ViewPager2
import cn.cymenia.app.navigation.circle.EmptyControlVideo
import cn.cymenia.app.navigation.circle.FindGoodsSlideVideoActivity
import cn.cymenia.domin.bean.circle.VideoAndGoodsView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.Lambda

// --- Video viewpager page callback ---
class SlideVideoPageCallbackProvider(
    val activity: FindGoodsSlideVideoActivity
) : Lambda<ViewPager2.OnPageChangeCallback>(0), Function0<ViewPager2.OnPageChangeCallback> {

    override fun invoke(): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // 1: the user started dragging
                if (state == 1) {
                    val viewPager = activity.findViewById<ViewPager2>(R.id.verticalPager)
                    // This start position is what onPageScrolled compares against to set
                    // scrollingBack.
                    activity.dragStartPosition = viewPager.currentItem
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // For example, a drag that started on page 3 and now reports position 2 sets
                // scrollingBack to true.
                activity.scrollingBack = position < activity.dragStartPosition

                // An offset of 0 pixels means the pager rests exactly on position, so this
                // condition holds only when the last loaded item is fully in view.
                if (!activity.noMoreData &&
                    positionOffsetPixels == 0 &&
                    position == activity.videoList.size - 1
                ) {
                    activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableLoadMore(true)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val item = activity.videoList[position]
                // A null id leaves the previous currentVideoId in place.
                item.id?.let { activity.currentVideoId = it }

                // Every player is released before the new page's player is set up, so the video of
                // the previous page does not keep playing.
                GSYVideoManager.releaseAllVideos()
                if (GSYVideoManager.instance().curPlayerManager != null) {
                    GSYVideoManager.instance().curPlayerManager.getMediaPlayer().setScreenOnWhilePlaying(false)
                }

                // The page view is looked up by its adapter position through the layout manager.
                val videoPlayer = activity.recycler
                    .layoutManager?.findViewByPosition(position)
                    ?.findViewById<EmptyControlVideo>(me.jessyan.peach.shop.R.id.videoPlayer)
                videoPlayer?.setPlayPosition(position)
                videoPlayer?.setUp(
                    activity.videoList[position].contentUrl,
                    false,
                    ""
                )

                // The callback helper gets this page callback, the player and the position, so its
                // events can be tied to this page.
                videoPlayer!!.setVideoAllCallBack(VideoCallbackHelper(this, videoPlayer, position))
                videoPlayer.post(VideoPostRunnable(videoPlayer))
                activity.currentPosition = position
            }
        }
    }
}
