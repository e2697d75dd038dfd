/*
 * Shows a single image row whose visibility depends on the image property. Setting image refreshes
 * the adapter, and binding loads a fixed image address into the row's ImageView through Glide.
 */
package cn.cymenia.app.features.goods.ui.detail.xt.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class XtGoodsDetailSingleImageAdapter :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_xt_goods_detail_single_image) {

    /**
     * Any assignment, including null, calls notifyDataSetChanged; null hides the row.
     */
    var image: GeneralAdsBean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns the same object held in image.
     */
    fun getData(): GeneralAdsBean? {
        return image
    }

    override fun getDataCount(): Int {
        // Returns 1 for any non-null image and 0 for null.
        return image?.let { 1 } ?: 0
    }

    override fun getDefItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, offset: Int) {
        val singleImage = holder.getView<ImageView>(R.id.singleImage)

        // Glide.with(view) ties the request to the view's lifecycle. The same placeholder drawable
        // is shown while the image loads and when loading fails.
        Glide.with(singleImage)
            .load("https://cdn.example/images/goods_detail_single.png")
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .into(singleImage)

    }

}
