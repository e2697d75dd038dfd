/*
 * MultiType binder for the Mine page's banner row. Each bind gives the banner the picture
 * addresses as strings, sets the loader and click handler, and restarts it. The click handler
 * captures the banners list from that same bind, so the position it receives indexes the list
 * being shown.
 */
package cn.cymenia.app.navigation.mine.main.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BannerImageLoader
import cn.rensatix.app.BannerListHolder
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.drakeet.multitype.ItemViewBinder
import com.youth.banner.Banner

/** Binds the Mine page's banners; a tapped banner opens its link. */
class MineBannerVB : ItemViewBinder<BannerListHolder, MineBannerVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_mine_banner, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: BannerListHolder) {
        val banners = item.banners
        holder.banner.setImages(banners.map { it.picture.toString() })
            .setImageLoader(BannerImageLoader())
            .setOnBannerListener { position ->
                NavigationHelper.openJump(holder.banner.context, GeneralAdsBean("H5", banners[position].linkUrl))
            }
            .start()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused on every bind.
         */
        val banner: Banner = itemView.findViewById(R.id.mineAdImage)
    }
}
