/*
 * Forwards a banner click to the adapter's listener, if one is set, with the item at that position
 * cast to a nullable SlideshowBean.
 */
package cn.rensatix.app

import cn.cymenia.app.features.xt.adapter.XtHomeBannerAdapter
import cn.cymenia.domin.bean.home.SlideshowBean
import com.youth.banner.listener.OnBannerListener

class BannerClickListener4(private val adapter: XtHomeBannerAdapter) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        adapter.listener?.onBannerClick(adapter.banners?.get(position) as SlideshowBean?)
    }
}
