/*
 * Shows a real-name row that reacts to taps. The constructor's itemClicked lambda is kept as an
 * internal property. Each bind sets the name text through ViewUtils.formatText and sets a
 * RealNameClickListener that holds this binder on the whole row.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.RealNameAuthItem
import cn.rensatix.app.RealNameClickListener
import cn.rensatix.app.ViewUtils

class ConfirmOrderRealNameAuthVB(internal val itemClicked: () -> Unit) :
    ItemViewBinder<RealNameAuthItem, ConfirmOrderRealNameAuthVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_confirm_order_real_name_auth, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RealNameAuthItem) {
        holder.realNameAuthText.text = ViewUtils.formatText(item.realName)

        // The listener goes on itemView, so a tap anywhere on the row counts, not only a tap on
        // the text.
        holder.itemView.setOnClickListener(RealNameClickListener(this))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val realNameAuthText: TextView = itemView.findViewById(R.id.realNameAuthText)
    }
}
