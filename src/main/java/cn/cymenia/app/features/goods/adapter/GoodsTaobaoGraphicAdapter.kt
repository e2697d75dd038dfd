/*
 * Lists goods detail images in a linear virtual layout, one row per TaoBaoGraphicDetail in data. A
 * row with positive width and height is sized to full screen width, with a height that keeps the
 * image's ratio, and is then loaded through Glide with a placeholder. Any other row has its
 * pending load cleared, its image removed and its height reset, so a recycled row shows nothing
 * stale.
 */
package cn.cymenia.app.features.goods.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.fullUrl
import cn.rensatix.app.getScreenWidth
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualListItemAdapter
import cn.cymenia.domin.bean.goods.taobao.TaoBaoGraphicDetail
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class GoodsTaobaoGraphicAdapter :
    VirtualListItemAdapter<TaoBaoGraphicDetail, VirtualItemViewHolder>(R.layout.item_goods_detail_image) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * A fixed view type, so every image row in this adapter shares one holder type.
     */
    override fun getDefItemViewType(position: Int): Int {
        return 0x86
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        // Returns before the indexed reads below when data is empty.
        if (data.isEmpty()) return
        // The !! on this line and later is backed by this check, because && stops before reading a
        // null height; the same holds for width.
        val hasHeight = data[position].height != null && data[position].height!! > 0
        val hasWidth = data[position].width != null && data[position].width!! > 0
        // Items without a positive width and height are not sized or loaded; the recycled row is cleared.
        if (!hasHeight || !hasWidth) {
            holder?.getView<ImageView>(R.id.goodsDetailImage)?.let { iv ->
                Glide.with(iv).clear(iv)
                // Clearing the drawable as well stops a recycled row from still showing an earlier
                // item's image.
                iv.setImageDrawable(null)
                // The height returns to WRAP_CONTENT, so a fixed height from a previous sized bind
                // does not leave an empty gap.
                iv.layoutParams?.let { lp ->
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    iv.layoutParams = lp
                }
            }
            return
        }

        val imageView = holder?.getView<ImageView>(R.id.goodsDetailImage)
        val layoutParams = imageView?.layoutParams
        // For example, a screen width of 1080 and an image of 750 by 1500 give a height of 1080 *
        // 1500 / 750 = 2160. Multiplying before the integer division keeps the result from being
        // truncated early.
        layoutParams?.width = getScreenWidth()
        // keep the image's aspect ratio at full screen width
        layoutParams?.height =
            getScreenWidth() * data[position].height!! / data[position].width!!
        imageView?.layoutParams = layoutParams

        imageView?.let { iv ->
            Glide.with(iv)
                .load(fullUrl(data[position].imageUrl))
                .placeholder(R.drawable.ic_goods_placeholder)
                .into(iv)
        }
    }

}
