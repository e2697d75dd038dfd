package cn.cymenia.app.features.goods.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide as ImageLoader
import cn.rensatix.app.R
import cn.rensatix.app.fullUrl
import cn.rensatix.app.getScreenWidth
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualListItemAdapter
import cn.cymenia.domin.bean.goods.taobao.TaoBaoGraphicDetail
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * One full-width image row per TaoBaoGraphicDetail, scaled to keep its aspect ratio.
 */
class GoodsTaobaoGraphicAdapter :
    VirtualListItemAdapter<TaoBaoGraphicDetail, VirtualItemViewHolder>(R.layout.item_goods_detail_image) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getDefItemViewType(position: Int): Int {
        return 0x86
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        if (mData.isEmpty()) return
        val hasHeight = mData[position].height != null && mData[position].height!! > 0
        val hasWidth = mData[position].width != null && mData[position].width!! > 0
        // Items without a positive width and height are not sized or loaded at all.
        if (!hasHeight || !hasWidth) return

        val imageView = holder?.getView<ImageView>(R.id.goodsDetailImage)
        val layoutParams = imageView?.layoutParams
        layoutParams?.width = getScreenWidth()
        // keep the image's aspect ratio at full screen width
        layoutParams?.height =
            getScreenWidth() * mData[position].height!! / mData[position].width!!
        imageView?.layoutParams = layoutParams

        imageView?.let { iv ->
            ImageLoader.with(iv)
                .load(fullUrl(mData[position].imageUrl))
                .placeholder(R.drawable.ic_goods_placeholder)
                .into(iv)
        }
    }

}
