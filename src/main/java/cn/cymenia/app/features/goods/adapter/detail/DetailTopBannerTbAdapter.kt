/*
 * Feeds a single promotional banner row into a vlayout-based list. setBanners stores the ad list
 * and triggers a refresh, getDataCount turns that list into zero or one item, and the bind step
 * reads the same list to fill both a title label and an auto-playing banner. The banners field is
 * the only state the members share, so setBanners must run before any row appears.
 */
package cn.cymenia.app.features.goods.adapter.detail

import android.widget.TextView
import cn.rensatix.app.GeneralAdsMapper
import cn.rensatix.app.R
import cn.rensatix.app.goneView
import cn.rensatix.app.orEmptyText
import cn.rensatix.app.showView
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.Banner
import com.youth.banner.BannerConfig

class DetailTopBannerTbAdapter :VirtualItemAdapter<VirtualItemViewHolder>(R.layout.detail_top_tb_banner){
    var banners: ArrayList<GeneralAdsBean>? = null
    fun setBanners(bannerList:List<GeneralAdsBean>){
        this.banners = bannerList as ArrayList<GeneralAdsBean>
        notifyDataSetChanged()
    }
    // one banner row, only when there is data
    override fun getDataCount(): Int {
        return if (banners==null|| banners?.size==0){
            0
        }else{
            1
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        // Only the first ad's title feeds the label. Binding happens only when the count is 1, and
        // the count is 1 only for a non-empty list.
        val returnCoin = banners?.get(0)?.title
        val returnView = holder?.getView<TextView>(R.id.returnCoin)
        if (!returnCoin.isNullOrEmpty()){
           returnView?.showView()
           returnView?.text = returnCoin.orEmptyText()
        }else{
            returnView?.goneView()
        }
         val banner = holder?.getView<Banner>(R.id.mallBanner)
        banner?.setImageLoader(GeneralAdsMapper())?.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
            ?.setImages(banners)?.start()
    }

    override fun getDefItemViewType(position: Int): Int {
        return 2
    }
}
