/*
 * Shows one brand as a clickable tile with its logo and name, and reports each tap to the lambda
 * passed in at construction. The holder looks up both views once when it is created, and every
 * bind reloads the logo through Glide and writes the name.
 */
package cn.cymenia.app.features.brand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.nonNullText
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean

class BrandSubViewBinder(private val clickListener : (item:BrandGoodsBean)->Unit) : ItemViewBinder<BrandGoodsBean, BrandSubViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: BrandGoodsBean) {
        holder.bind(item)
        // The listener is set on every bind, not at creation, because the captured item changes
        // when the holder is recycled. Otherwise a reused tile would report the brand it showed
        // before.
        holder.itemView.setOnClickListener { clickListener(item) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_brand_sub, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.brandIcon)
        val name: TextView = itemView.findViewById(R.id.brandName)
        fun bind(data: BrandGoodsBean) {
            Glide.with(icon).load(data.brandLogo).into(icon)
            name.text = data.tbBrandName.nonNullText()
        }
    }
}
