/*
 * Shows one full-width image for a detail item whose content is GraphicData, sized from the first
 * entry of infos. Only when that entry has a positive height and width is the view resized and its
 * image loaded through Glide from the URL made from intro, with a placeholder until it arrives.
 */
package cn.cymenia.app.features.goods.adapter.detail.xt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.DetailItem
import cn.rensatix.app.GraphicData
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.getScreenWidth
import cn.rensatix.app.toUrl

/**
 * Graphic item view binder for the detail page
 */
class MultitypeGraphicVB : ItemViewBinder<DetailItem, MultitypeGraphicVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_ht_goods_detail_graphic, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetailItem) {
        val data = item.content
        if (data is GraphicData) {
            data.infos?.let { infos ->
                if (infos.isNotEmpty()) {
                    // Only the first entry is read; any later entries are ignored.
                    val info = infos[0]
                    val hasHeight = info.height != null && info.height!! > 0
                    val hasWidth = info.width != null && info.width!! > 0
                    // A null or zero dimension skips both resizing and loading, which also keeps
                    // the division below from ever dividing by zero.
                    val loadEnabled = hasHeight && hasWidth
                    if (loadEnabled) {
                        holder.image.apply {
                            // Fit the screen width, keeping the first graphic's aspect ratio
                            val layoutParams = layoutParams
                            layoutParams?.width = getScreenWidth()
                            // For a 1080 screen width and an entry 600 wide and 800 high, this
                            // gives 1080 × 800 / 600 = 1440; multiplying before dividing keeps
                            // precision.
                            layoutParams?.height = getScreenWidth() * info.height!! / info.width!!
                            // Assigning the params back makes the view lay out again at the new
                            // size.
                            setLayoutParams(layoutParams)
                            Glide.with(this)
                                .load(info.intro!!.toUrl())
                                .placeholder(R.drawable.ic_goods_placeholder)
                                .into(this)
                        }
                    }
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.detailGraphicImage)
    }
}
