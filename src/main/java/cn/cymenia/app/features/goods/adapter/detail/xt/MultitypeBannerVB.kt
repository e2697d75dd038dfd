/*
 * Binds a detail item whose content is a StringListBean into a banner carousel. The holder finds
 * the banner once when the layout is inflated, and each bind hands the bean's names list to the
 * banner as its images and starts it. Other content types, or a null names list, leave the banner
 * as it was.
 */
package cn.cymenia.app.features.goods.adapter.detail.xt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BannerImageLoader6
import cn.rensatix.app.DetailItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.StringListBean
import com.youth.banner.Banner

class MultitypeBannerVB : ItemViewBinder<DetailItem, MultitypeBannerVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_multitype_top_banner, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetailItem) {
        val data = item.content
        if (data is StringListBean) {
            data.names?.let { images ->
                holder.banner.setImageLoader(BannerImageLoader6())
                    .setImages(images)
                    .start()
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner: Banner = itemView.findViewById(R.id.multitypeTopBanner)
    }
}
