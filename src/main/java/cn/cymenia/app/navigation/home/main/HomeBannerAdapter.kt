/*
 * Shows the main carousel as one vlayout row. Unlike the ad banner, it builds its URL list once in
 * setAds and reuses that list on every bind, skipping only null URLs without validating them.
 * reset clears adsList, which drops the row count to zero.
 */
package cn.cymenia.app.navigation.home.main

import cn.rensatix.app.AdCallback
import cn.rensatix.app.HomeBannerClickListener
import cn.rensatix.app.HomeBannerImageLoader
import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.Banner

class HomeBannerAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.home_main_banner) {
    internal var adsList: ArrayList<GeneralAdsBean>? = null
    var ad: AdCallback? = null
    /**
     * Only setAds rewrites this list, so clearing adsList leaves the old URLs in place.
     */
    private var imageUrls = arrayListOf<String>()

    private fun clearAds() {
        adsList = null
        notifyDataSetChanged()
    }

    override fun getDefItemViewType(position: Int): Int {
        return 0
    }

    override fun getDataCount(): Int {
        // A single banner item when there are ads, none otherwise
        return (adsList?.isEmpty() ?: true).not().let {
            if (it) 1 else 0
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper() as LayoutHelper
    }

    fun setAds(list: List<GeneralAdsBean>?) {
        // A non-ArrayList input becomes null here, so the row is hidden, yet imageUrls below is
        // still filled from the list.
        adsList = list as? ArrayList
        imageUrls.clear()
        list?.forEach { bean ->
            bean.imageUrl?.let { imageUrls.add(it) }
        }
        notifyDataSetChanged()
    }

    override fun reset() {
        super.reset()
        clearAds()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, extra: Int) {
        // Each bind sets the loader and images again and restarts the banner.
        holder?.getView<Banner>(R.id.mainBanner)?.apply {
            setImageLoader(HomeBannerImageLoader())
            setImages(imageUrls)
            start()
            setOnBannerListener(HomeBannerClickListener(this@HomeBannerAdapter))
        }
    }

}
