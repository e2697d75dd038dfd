/*
 * Fills a shop card with the followed count, name and icon for a detail item whose content is
 * ShopData. A tap on the go-to-shop button passes the shop's id to the constructor callback. Only
 * the button, not the whole card, is clickable.
 */
package cn.cymenia.app.features.goods.adapter.detail.xt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.DetailItem
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.ShopData
import cn.rensatix.app.toText

/**
 * Shop item view binder for the detail page
 */
class MultitypeShopVB(
    private val itemClickListener: (shopId: Long) -> Unit
) : ItemViewBinder<DetailItem, MultitypeShopVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_xt_multitype_goods_shop_info, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetailItem) {
        val data = item.content
        if (data is ShopData) {
            holder.followedText.text = data.followed.toText()
            holder.shopName.text = data.name.toText()
            // Glide is bound to the image view, and the text form of icon is used as the load
            // source.
            Glide.with(holder.shopIcon).load(data.icon.toText()).into(holder.shopIcon)
            // The id comes from this bind's data, so a recycled holder reports the shop it
            // currently shows.
            holder.goShopButton.setOnClickListener { itemClickListener(data.id) }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goShopButton: Button = itemView.findViewById(R.id.goShop)
        /**
         * These three ids come from a different R class than goShop above.
         */
        val shopIcon: ImageView = itemView.findViewById(me.jessyan.peach.shop.R.id.shopIcon)
        val shopName: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.shopName)
        val followedText: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.shopFollowed)
    }
}
