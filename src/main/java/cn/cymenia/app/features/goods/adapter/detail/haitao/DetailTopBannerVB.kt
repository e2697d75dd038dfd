/*
 * Fills the top image carousel of a product detail from item.imgUrls. BannerImageLoader6 draws
 * each entry, and playback starts at once.
 */
package cn.cymenia.app.features.goods.adapter.detail.haitao

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BannerImageLoader6
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean
import com.youth.banner.Banner

class DetailTopBannerVB : ItemViewBinder<HaitaoDetailBean, DetailTopBannerVB.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(
            inflater.inflate(
                R.layout.item_ht_goods_detail_top_banner,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, item: HaitaoDetailBean) {
        val topBanner = holder.getTopBanner()
        // When imgUrls is null, the banner is neither configured nor started, so it keeps whatever
        // it held before.
        item.imgUrls?.also { bannerUrls ->
            topBanner.setImageLoader(BannerImageLoader6())
                .setImages(bannerUrls)
                .start()
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The Banner is found once per holder, so each bind reconfigures the same instance.
         */
        private val topBanner: Banner = itemView.findViewById(R.id.detailTopBanner)

        fun getTopBanner(): Banner = topBanner
    }
}
