/*
 * Shows a coupon row for a detail item whose content is a ValueHolder, writing its value as text
 * and making the whole row clickable. The click callback takes no arguments, so the caller decides
 * which coupon action runs.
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
import cn.rensatix.app.ValueHolder
import cn.rensatix.app.toText

class MultitypeCouponVB(
    private val itemClickListener: () -> Unit
) : ItemViewBinder<DetailItem, MultitypeCouponVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_xt_multitype_goods_detail_coupon, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetailItem) {
        val data = item.content
        if (data is ValueHolder) {
            holder.couponText.text = data.value.toText()

            // Set on itemView, so a tap anywhere on the row fires the callback.
            holder.itemView.setOnClickListener { itemClickListener() }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val couponText: TextView = itemView.findViewById(R.id.receiveCouponText)
    }
}
