/*
 * Shows the mall ad carousel as a single vlayout item. updateBanners stores the list and
 * refreshes, and the item count is one when any banner exists and zero otherwise. Binding feeds
 * the carousel the resolved image URLs of the entries whose imageUrl is valid.
 */
package cn.cymenia.app.navigation.mall

import android.webkit.URLUtil
import cn.rensatix.app.AdCallback
import cn.rensatix.app.BannerClickListener2
import cn.rensatix.app.BannerImageLoader5
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.rensatix.app.resolveImageUrl
import cn.rensatix.app.toColorId
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.Banner

class MallBannerAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.mall_ad_banner) {
    var listener: AdCallback? = null

    internal var banners: ArrayList<GeneralAdsBean>? = null

    /**
     * Returns 0 or 1 whatever the list size, because all banners share one carousel.
     */
    override fun getDataCount(): Int = if (banners.isNullOrEmpty()) 0 else 1
    override fun getDefItemViewType(position: Int): Int = 1

    /**
     * 10dp padding on the left, top and right, none at the bottom, on a white background.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper().apply {
        setPadding(10.dp, 10.dp, 10.dp, 0.dp)
        setBgColor(R.color.colorWhite.toColorId())
    }

    fun updateBanners(banners: List<GeneralAdsBean>?) {
        // Callers must pass an ArrayList. Any other List type fails the cast and is stored as
        // null, so getDataCount returns 0.
        this.banners = banners as? ArrayList<GeneralAdsBean>
        notifyDataSetChanged()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, extra: Int) {
        val banner = holder?.getView<Banner>(R.id.mallBanner)
        this.banners?.let {
            val banners = ArrayList<Any>()
            // Drops entries with an invalid imageUrl. For example, with three banners where one
            // URL is blank, the carousel shows two images.
            val validBanners = it.filter { banner -> URLUtil.isValidUrl(banner.imageUrl) }
            validBanners.forEach { url ->
                url.imageUrl.resolveImageUrl().let { image -> banners.add(image) }
            }
            // Each bind sets a new loader and restarts the carousel. The click listener receives
            // the filtered image list.
            banner?.setImageLoader(BannerImageLoader5())
                ?.setImages(banners)
                ?.start()
                ?.setOnBannerListener(BannerClickListener2(banners, this@MallBannerAdapter, banner))
        }
    }
}
