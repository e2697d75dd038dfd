/*
 * Binds the goods summary row of the confirm-order list: one image loaded with Glide and four text
 * fields copied straight from the item. The view holder looks up its views once, at creation, so
 * binding only assigns values.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.OrderGoodsBasicInfo
import cn.rensatix.app.R

class ConfirmOrderGoodsBasicInfoVB :
    ItemViewBinder<OrderGoodsBasicInfo, ConfirmOrderGoodsBasicInfoVB.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.orderGoodsImage)
        val titleView: TextView = itemView.findViewById(R.id.orderGoodsTitle)
        val specView: TextView = itemView.findViewById(R.id.orderGoodsSpec)
        val unitPriceView: TextView = itemView.findViewById(R.id.orderGoodsUnitPrice)
        val countView: TextView = itemView.findViewById(R.id.orderGoodsCount)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(
            inflater.inflate(R.layout.item_confirm_order_goods_basic_info, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, item: OrderGoodsBasicInfo) {
        // Glide.with(view) ties the load to that view's lifecycle, and into() replaces any request
        // still running for a recycled holder. The same placeholder shows while loading and when
        // the load fails.
        Glide.with(holder.imageView)
            .load(item.imageUrl)
            .placeholder(R.drawable.ic_goods_placeholder)
            .error(R.drawable.ic_goods_placeholder)
            .into(holder.imageView)

        // The values are assigned as given, with no formatting.
        holder.titleView.text = item.title
        holder.specView.text = item.goodsSpec
        holder.unitPriceView.text = item.unitPrice
        holder.countView.text = item.quantity
    }
}
