/*
 * A MultiType binder that shows a VIP upgrade tip for a haitao detail item. It states the highest
 * saving, formatted by ViewUtils.formatMoney, and runs the callback passed in the constructor when
 * the row is tapped.
 */
package cn.cymenia.app.features.goods.adapter.detail.haitao

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean

class HtDetailUpgradeVipVB(private val upgradeVipItemClicked: () -> Unit) :
    ItemViewBinder<HaitaoDetailBean, HtDetailUpgradeVipVB.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The tip view is looked up once when the holder is created, not on each bind.
         */
        val tipView: TextView = itemView.findViewById(R.id.upgradeSvip)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_ht_upgrade_vip, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: HaitaoDetailBean) {
        holder.tipView.text =
            "现在升级VIP，最高可省${ViewUtils.formatMoney(item.upgradeTkmoney)}元"
        // A fresh listener is set on each bind. It calls only the constructor callback and passes
        // no item data, so callers cannot tell which row was tapped.
        holder.itemView.setOnClickListener {
            upgradeVipItemClicked.invoke()
        }
    }
}
