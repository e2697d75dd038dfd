/*
 * Binds a DynamicAdOne entry to a single-image ad row, loading its picture with Glide and showing
 * a placeholder while the image loads.
 */
package cn.cymenia.app.features.adapter.multi.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.DataFactory
import cn.rensatix.app.DynamicAdOne
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R

class DynamicAdsOneViewBinder : ItemViewBinder<DynamicAdOne, DynamicAdsOneViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(R.layout.item_dynamic_ads_one, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            item: DynamicAdOne
    ) {
        // The URL comes from DataFactory.getDemoImageUrl() and not from the item, so every row of
        // this type loads whatever that call returns.
        Glide.with(holder.adImage)
                .load(DataFactory.getDemoImageUrl())
                .placeholder(R.drawable.ic_goods_placeholder)
                .into(holder.adImage)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The ImageView is found once when the holder is made and reused on each bind.
         */
        val adImage = itemView.findViewById<ImageView>(R.id.adsOneOne)
    }
}
