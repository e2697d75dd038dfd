/*
 * Renders a DetailItem carrying a TextItem as a tappable row with a label and a grey arrow. Each
 * holder finds both views once and tints the arrow's drawable when it is created. Each bind then
 * sets the formatted text and forwards row taps to the no-argument callback.
 */
package cn.cymenia.app.features.goods.adapter.detail.xt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.DetailItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.TextItem
import cn.rensatix.app.formatText
import cn.rensatix.app.getColorById
import cn.rensatix.app.tintDrawable

/**
 * The callback gets no item or position, so every row bound by this binder triggers the same
 * action.
 */
class MultitypeUpgradeVB(val itemClickListener: () -> Unit) :
    ItemViewBinder<DetailItem, MultitypeUpgradeVB.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root: View =
            inflater.inflate(R.layout.item_xt_multitype_upgrade_vip, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetailItem) {
        val content = item.content
        // Content of any other type leaves the row unbound, keeping whatever text and click
        // listener the recycled view already had.
        if (content is TextItem) {
            holder.itemView.setOnClickListener { itemClickListener() }
            holder.upgradeSvip.setText(formatText(content.text))
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val arrow:ImageView = itemView.findViewById(R.id.greyArrow)
        val upgradeSvip: TextView = itemView.findViewById<TextView>(R.id.upgradeSvip)

        /**
         * The arrow is tinted once per holder rather than on every bind, because its colour does
         * not depend on the item.
         */
        init {
            val d = arrow.drawable
            d.tintDrawable(getColorById(R.color.color_5618))
        }

    }
}
