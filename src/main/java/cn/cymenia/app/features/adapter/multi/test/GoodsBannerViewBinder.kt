/*
 * Binds a BannerItem to a row holding a Banner widget. On every bind it configures the widget with
 * an image loader, a style, a no-op click listener and the item's images, then starts it.
 */
package cn.cymenia.app.features.adapter.multi.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.BannerImageLoader
import cn.rensatix.app.BannerItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.NoOpBannerListener
import cn.rensatix.app.R

import com.youth.banner.Banner

class GoodsBannerViewBinder : ItemViewBinder<BannerItem, GoodsBannerViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(R.layout.item_mine_banner, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            item: BannerItem
    ) {
        val bannerImages = item.images
        // The chain uses safe calls, so if any setter returns null, the remaining settings and
        // start() are skipped; a new BannerImageLoader is created for each bind.
        holder.banner.setImageLoader(BannerImageLoader())
                ?.setBannerStyle(0)
                ?.setOnBannerListener(NoOpBannerListener)
                ?.setImages(bannerImages)
                ?.start()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner = itemView.findViewById<Banner>(me.jessyan.peach.shop.R.id.mineAdImage)
    }
}
