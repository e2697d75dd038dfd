package cn.rensatix.app

import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.features.xt.adapter.XtHomeBannerAdapter

/** Builds the home banner's page listener, which tells the adapter's listener the page shown. */
class BannerPageListenerInit(private val adapter: XtHomeBannerAdapter) : () -> ViewPager.OnPageChangeListener {
    override fun invoke(): ViewPager.OnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            adapter.listener?.onBannerPageSelected(position)
        }
    }
}
