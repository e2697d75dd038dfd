/*
 * Shows a carousel of ad images as a single row. setBanners stores the list and refreshes the
 * adapter, and the row is shown only while the list is non-empty. Binding configures the Banner
 * widget and starts it.
 */
package cn.cymenia.app.features.goods.ui.detail.xt.adapter

import cn.rensatix.app.AdCallback
import cn.rensatix.app.AdsImageUrlAdapter
import cn.rensatix.app.BannerClickListener
import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.Banner

/**
 * 广告轮播
 */
class XtGoodsDetailAdsBannerAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_xt_goods_detail_ads_banner) {

    /**
     * Assigning this property directly does not refresh the adapter; only setBanners calls
     * notifyDataSetChanged.
     */
    var bannerList: List<GeneralAdsBean>? = null
    var clickListener: AdCallback? = null

    fun setBanners(bannerList: List<GeneralAdsBean>) {
        this.bannerList = bannerList
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        // Any non-empty list counts as one row, because the whole list goes into one Banner.
        return if (bannerList.isNullOrEmpty()) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getDefItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        val detailAdsBanner = holder?.getView<Banner>(R.id.detailAdsBanner)

        // Each bind sets up the Banner again: image loader, style 1, the full list, and a click
        // listener built from this adapter, after which start() runs it. If the view lookup
        // returns null, the safe calls skip the whole chain.
        detailAdsBanner?.setImageLoader(AdsImageUrlAdapter())
            ?.setBannerStyle(1)
            ?.setImages(bannerList)
            ?.setOnBannerListener(BannerClickListener(this))
            ?.start()

    }


}
