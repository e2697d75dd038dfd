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
                    val viewPager = activity.findCachedViewById(R.id.verticalPager) as ViewPager2
                    // The page where dragging began is recorded so onPageScrolled can tell a
                    // backward scroll.
                    FindGoodsSlideVideoActivity.setDragStartPosition(activity, viewPager.currentItem)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Backward means the current page is before the drag start, e.g. a drag started on
                // page 5 now at page 4.
                FindGoodsSlideVideoActivity.setScrollingBack(
                    activity,
                    position < FindGoodsSlideVideoActivity.getDragStartPosition(activity)
                )

                // Only when more data exists and the last loaded page is fully settled (offset 0)
                // does this call o(true) on the refresh layout.
                if (!FindGoodsSlideVideoActivity.isNoMoreData(activity) &&
                    positionOffsetPixels == 0 &&
                    position == FindGoodsSlideVideoActivity.getVideoList(activity).size - 1
                ) {
                    (activity.findCachedViewById(R.id.swipeRefresh) as SmartRefreshLayout).o(true)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every list entry is cast to VideoAndGoodsView; position must be within the list.
                val item = FindGoodsSlideVideoActivity.getVideoList(activity)[position] as VideoAndGoodsView
                // A null id leaves the previous current id in place.
                item.getId()?.let { FindGoodsSlideVideoActivity.setCurrentVideoId(activity, it) }

                GSYVideoManager.p()
                // The previous player stops keeping the screen on before the new page's player is
                // set up.
                if (GSYVideoManager.instance().curPlayerManager != null) {
                    GSYVideoManager.instance().curPlayerManager.getMediaPlayer().setScreenOnWhilePlaying(false)
                }

                // The container child at index position is taken as the page for that position.
                val videoPlayer = FindGoodsSlideVideoActivity.getPageContainer(activity)
                    .getChildAt(position)
                    .findViewById<EmptyControlVideo>(me.jessyan.peach.shop.R.id.videoPlayer)
                videoPlayer?.setPlayPosition(position)
                videoPlayer?.setUp(
                    (FindGoodsSlideVideoActivity.getVideoList(activity)[position] as VideoAndGoodsView).getContentUrl(),
                    false,
                    ""
                )

                videoPlayer!!.setVideoAllCallBack(VideoCallbackHelper(this, videoPlayer, position))
                videoPlayer.post(VideoPostRunnable(videoPlayer))
                // The current position is stored last, after the new player is set up.
                FindGoodsSlideVideoActivity.setCurrentPosition(activity, position)
            }
        }
    }
}
