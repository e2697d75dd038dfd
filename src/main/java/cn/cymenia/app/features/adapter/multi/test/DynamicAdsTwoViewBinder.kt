/*
 * Binds a DynamicAdsTwoItem to a row with two ad images, loading the first and second entries of
 * the item's ads list into the holder's two ImageViews, in list order, with Glide.
 */
package cn.cymenia.app.features.adapter.multi.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.DynamicAdsTwoItem
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R

class DynamicAdsTwoViewBinder : ItemViewBinder<DynamicAdsTwoItem, DynamicAdsTwoViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(R.layout.item_dynamic_ads_two, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            item: DynamicAdsTwoItem
    ) {
        // The list must hold at least two entries; with fewer, the index lookups below throw an
        // IndexOutOfBoundsException.
        val adsList = item.ads

        val adOneImageView = holder.adImageOne
        val adTwoImageView = holder.adImageTwo

        // Glide.with on the view ties the request to that view's lifecycle, and into() on a reused
        // holder replaces any earlier request for the same ImageView.
        Glide.with(adOneImageView)
                .load(adsList[0].imageUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .into(adOneImageView)

        Glide.with(adTwoImageView)
                .load(adsList[1].imageUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .into(adTwoImageView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adImageOne = itemView.findViewById<ImageView>(R.id.adTwoOne)
        val adImageTwo = itemView.findViewById<ImageView>(R.id.adTwoTwo)
    }
}
