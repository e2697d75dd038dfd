/*
 * Shows one banner carousel row in a virtual layout, built from the image strings in banners.
 * Assigning banners triggers a rebind. The row exists only while the list is non-null and
 * non-empty.
 */
package cn.cymenia.app.features.goods.adapter

import cn.rensatix.app.BannerImageLoader6
import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.Banner

class VipGoodsDetailBannerAdapter :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_vip_goods_detail_banner) {

    var banners: ArrayList<String>? = null
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getDataCount(): Int {
        return if (banners.isNullOrEmpty()) 0 else 1
    }

    override fun getDefItemViewType(position: Int): Int {
        // A fixed view type, distinct from the other virtual adapters in this package.
        return 0x89
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        // Each bind sets a new BannerImageLoader6 and the current list and then starts the banner
        // again. The safe calls end the chain if a setter returns null.
        holder?.getView<Banner>(R.id.vipDetailBanner)?.let { banner->
            banner.setImageLoader(BannerImageLoader6())
                ?.setImages(banners)
                ?.start()
        }
    }


}
