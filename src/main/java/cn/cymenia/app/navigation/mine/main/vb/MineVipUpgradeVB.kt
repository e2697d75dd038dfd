/*
 * Binds the SVIP upgrade row, whose text is the label followed, when a reward is present, by the
 * reward amount formatted through rmb_s.
 */
package cn.cymenia.app.navigation.mine.main.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import cn.rensatix.app.RechargeRenewalItem
import cn.rensatix.app.ViewUtils
import com.drakeet.multitype.ItemViewBinder

/** Binds the Mine page's SVIP upgrade row: its label and, when known, the recharge reward. */
class MineVipUpgradeVB : ItemViewBinder<RechargeRenewalItem, MineVipUpgradeVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_mine_vip_upgrade, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: RechargeRenewalItem) {
        // income may be null. When the reward is null or empty, only the label is shown; a reward
        // of "12.5" adds a space and rmb_s formatted with "12.5".
        val reward = item.income?.rechargeShareAmount
        holder.text.text = ViewUtils.getString(R.string.mine_vip_upgrade) +
            if (reward.isNullOrEmpty()) "" else " " + ViewUtils.getString(R.string.rmb_s).format(reward)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.vipUpgradeText)
    }
}
