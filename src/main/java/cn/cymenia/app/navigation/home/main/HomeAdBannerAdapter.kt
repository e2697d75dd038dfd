/*
 * Shows a list of ad images as a single carousel row inside a vlayout page. setAds stores the list
 * and refreshes the adapter. getDataCount turns the list into 0 or 1 items. On bind, the valid
 * image URLs are collected and a circle-indicator Banner is started with them.
 */
package cn.cymenia.app.navigation.home.main

import android.webkit.URLUtil
import cn.rensatix.app.AdCallback
import cn.rensatix.app.BannerClickListener5
import cn.rensatix.app.IdentityStringTransformer
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.rensatix.app.toText
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.Banner
import com.youth.banner.BannerConfig

class HomeAdBannerAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.home_ad_banner) {
    internal var adsList: ArrayList<GeneralAdsBean>? = null
    var ad: AdCallback? = null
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
        return SingleLayoutHelper().apply {
            // The margins are 10 dp on the left, top and right, with no bottom margin.
            setMargin(10.dp, 10.dp, 10.dp, 0.dp)
        }
    }

    fun setAds(list: List<GeneralAdsBean>?) {
        // The safe cast keeps only an ArrayList, so any other List implementation is stored as
        // null and counts as no ads.
        adsList = list as? ArrayList
        notifyDataSetChanged()
    }

    override fun reset() {
        super.reset()
        clearAds()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, extra: Int) {
        val adBanner = holder?.getView(R.id.homeAdBanner) as Banner?
        adsList?.let {
            // The list is rebuilt on every bind, so changes to adsList show up on the next
            // refresh. Entries with invalid URLs are dropped, so banner positions count only the
            // kept images.
            val imageUrls = arrayListOf<String>()
            it.filter { bean ->
                URLUtil.isValidUrl(bean.imageUrl)
            }.forEach { bean ->
                imageUrls.add(bean.imageUrl.toText())
            }
            adBanner?.setImageLoader(IdentityStringTransformer())?.setImages(imageUrls)?.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                ?.start()
                ?.setOnBannerListener(BannerClickListener5(imageUrls, this, adBanner))
        }
    }
}
