/*
 * Binds the Mine page's VIP-only row by building its labels in code on every bind. Each entry
 * becomes a TextView of equal weight inside one LinearLayout, so three entries each take a third
 * of the width. Each label's click passes the entry it was built for to itemClick.
 */
package cn.cymenia.app.navigation.mine.main.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import cn.rensatix.app.VipExclusiveItem
import cn.cymenia.domin.bean.common.MemberExclusiveBean
import com.drakeet.multitype.ItemViewBinder

/** Binds the Mine page's VIP-only entries, one label each; a tap hands the entry to itemClick. */
class MineVipExclusiveVB(private val itemClick: (MemberExclusiveBean) -> Unit) :
    ItemViewBinder<VipExclusiveItem, MineVipExclusiveVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_mine_vip_exclusive, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: VipExclusiveItem) {
        // Clears the labels from the holder's previous bind; without this, a recycled row would
        // pile new labels onto the old ones.
        holder.list.removeAllViews()
        for (entry in item.items) {
            holder.list.addView(TextView(holder.list.context).apply {
                text = entry.title
                // These values are raw pixels, not dp, so the spacing varies with screen density.
                setPadding(24, 24, 24, 24)
                setOnClickListener { itemClick(entry) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val list: LinearLayout = itemView.findViewById(R.id.vipExclusiveList)
    }
}
