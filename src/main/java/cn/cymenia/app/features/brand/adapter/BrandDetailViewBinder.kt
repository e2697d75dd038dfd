/*
 * Binds each BrandGoodsBean in a MultiType list to a row inflated from the horizontal-style goods
 * item layout, showing only the brand's tbBrandName in the title. onCreateViewHolder inflates the
 * view and caches the title lookup; onBindViewHolder hands the item to the holder.
 */
package cn.cymenia.app.features.brand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean

class BrandDetailViewBinder : ItemViewBinder<BrandGoodsBean, BrandDetailViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: BrandGoodsBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.goods_item_h_style_goods, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.goodsTitle)

        fun bind(item: BrandGoodsBean) {
            // The name is assigned as is, without the nonNullText call the other binders here use.
            title.text = item.tbBrandName
        }
    }
}
