package cn.rensatix.app

import cn.cymenia.app.navigation.home.main.HomeBannerAdapter
import com.youth.banner.listener.OnBannerListener

/**
 * A tap on the home feed's top banner: the shown page's ad goes to the adapter's ad callback.
 */
class HomeBannerClickListener(private val adapter: HomeBannerAdapter) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        // The banner shows the ads that have an image address, in order.
        val shown = adapter.adsList?.filter { it.imageUrl != null } ?: return
        shown.getOrNull(position)?.let { adapter.ad?.onAdClick(it, adapter) }
    }
}
