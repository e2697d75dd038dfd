/*
 * Shows at most one advertisement image as a single block in a vlayout list. setImageAd stores the
 * ad and refreshes the adapter. The data count is 1 only while an ad is set, so a null ad hides
 * the block. Binding loads the ad's imageUrl with Glide.
 */
package cn.cymenia.app.navigation.mall

import android.widget.ImageView

import cn.rensatix.app.R
import com.bumptech.glide.Glide
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralAdsBean

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class MallSingleImageAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_mall_single_image) {
    internal var imageAd: GeneralAdsBean? = null

    fun setImageAd(imageAd: GeneralAdsBean?) {
        this.imageAd = imageAd
        // Needed so the block appears or disappears as soon as imageAd changes between null and
        // non-null.
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int = if (imageAd == null) 0 else 1

    fun getData(): GeneralAdsBean? = imageAd

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * The adapter has only one view type, 0.
     */
    override fun getDefItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, extra: Int) {
        val imageView = holder.getView<ImageView>(R.id.singleImage)
        Glide.with(imageView).load(imageAd?.imageUrl)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(imageView)
    }
}
