package cn.rensatix.app

import androidx.viewpager2.widget.ViewPager2
import cn.cymenia.app.navigation.circle.goodStuff.BloggerVideoActivity

/** Makes the video pager's page callback: keeps the current page and loads the next page at the last one. */
class PageCallbackInitializer(private val activity: BloggerVideoActivity) : () -> ViewPager2.OnPageChangeCallback {
    override fun invoke(): ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            activity.currentPosition = position
            if (position == activity.viewPagerAdapter.itemCount - 1) activity.loadData(false, false)
        }
    }
}
