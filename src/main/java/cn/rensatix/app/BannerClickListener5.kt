package cn.rensatix.app

import android.webkit.URLUtil
import cn.cymenia.app.navigation.home.main.HomeAdBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

/**
 * A tap on the home feed's lower banner: the shown page's ad goes to the adapter's ad callback.
 */
class BannerClickListener5(
    private val imageUrls: List<String>,
    private val adapter: HomeAdBannerAdapter,
    private val banner: Banner?
) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        if (position !in imageUrls.indices) return
        val shown = adapter.adsList?.filter { URLUtil.isValidUrl(it.imageUrl) } ?: return
        shown.getOrNull(position)?.let { adapter.ad?.onAdClick(it, adapter) }
    }
}
