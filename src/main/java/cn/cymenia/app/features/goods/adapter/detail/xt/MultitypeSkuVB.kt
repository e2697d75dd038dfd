/*
 * Binds a DetailItem whose content is a SkuContent to a row inflated from the SKU layout.
 * onCreateViewHolder inflates the row and looks up its text views once. onBindViewHolder writes
 * the formatted text into the selected-SKU view and sends taps on the whole row to the
 * constructor's callback.
 */
package cn.cymenia.app.features.goods.adapter.detail.xt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.DetailItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.SkuContent
import cn.rensatix.app.formatText

/**
 * The callback takes no arguments, so a tap does not report which item or position was hit.
 */
class MultitypeSkuVB(val itemClickListener: () -> Unit) :
    ItemViewBinder<DetailItem, MultitypeSkuVB.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root: View = inflater.inflate(R.layout.item_xt_multitype_goods_sku_info, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetailItem) {
        val content = item.content
        // For any other content type nothing is set, so a recycled view keeps the text and
        // listener from its previous bind.
        if (content is SkuContent) {
            holder.selectedSkuText.setText(formatText(content.text))
            holder.itemView.setOnClickListener { itemClickListener() }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsSkuText: TextView = itemView.findViewById<TextView>(R.id.goodsSkuText)
        val selectedSkuText: TextView = itemView.findViewById<TextView>(R.id.selectedSkuText)
    }
}
