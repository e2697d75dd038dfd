/*
 * Shows goods detail images as a list, with one full-width row for each TaoBaoGraphicDetail in
 * items. Each bind sizes the ImageView to the screen width and then loads imageUrl with Glide,
 * showing the placeholder drawable while it loads.
 */
package cn.cymenia.app.features.goods.ui.detail.cps.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.getScreenWidth
import cn.rensatix.app.safeText
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualListItemAdapter
import cn.cymenia.domin.bean.goods.taobao.TaoBaoGraphicDetail
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * 商品图文
 */
class CpsGoodsGraphicItemAdapter : VirtualListItemAdapter<TaoBaoGraphicDetail, VirtualItemViewHolder>(
    R.layout.item_cps_goods_detail_graphic
) {
    override fun onBindViewHolderWithOffset(
        holder: VirtualItemViewHolder,
        position: Int,
        index: Int
    ) {
        val detail = items[position]
        val imageView = holder.getView<ImageView>(R.id.cpsGoodsDetailImage)
        if (detail != null) {
            // Both sizes must be present and positive. The height is then scaled by the width
            // ratio: a 750 by 1000 image on a 1080 px screen gets 1080 * 1000 / 750 = 1440 px.
            // Integer division truncates any remainder.
            if (detail.height != null && (detail.height ?: 0) > 0 && detail.width != null && (detail.width?: 0) > 0
            ) {
                val params = imageView?.layoutParams
                params?.width = getScreenWidth()
                params?.height = getScreenWidth() * items[position].height!! / items[position].width!!
                imageView?.layoutParams = params
                imageView?.let {
                    Glide.with(it).load(detail.imageUrl).placeholder(R.drawable.ic_goods_placeholder).into(it)
                }
            } else {
                // Without usable sizes, the image gets a square box that is screen width on each
                // side.
                imageView.layoutParams = imageView.layoutParams.apply {
                    width = getScreenWidth()
                    height = getScreenWidth()
                }
                Glide.with(imageView).load(detail.imageUrl.safeText)
                    .placeholder(R.drawable.ic_goods_placeholder).into(imageView)
            }
        }
    }

    override fun getDataCount(): Int {
        // The count is items.size when the list has entries, and 0 when it is null or empty.
        return if (items.isNullOrEmpty().not()) items.size else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getDefItemViewType(position: Int): Int {
        return 17
    }

}
