package cn.rensatix.app

import android.webkit.URLUtil
import cn.cymenia.app.navigation.mall.MallBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

/**
 * A tap on the mall banner: the shown page's ad goes to the adapter's ad listener.
 */
class BannerClickListener2(
    private val images: List<Any>,
    private val adapter: MallBannerAdapter,
    private val banner: Banner?
) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        // The banner shows only the ads with a valid image address, in order.
        val shown = adapter.banners?.filter { URLUtil.isValidUrl(it.imageUrl) } ?: return
        if (position !in images.indices) return
        shown.getOrNull(position)?.let { adapter.listener?.onAdClick(it, adapter) }
    }
}
