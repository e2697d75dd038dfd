/*
 * Builds a single-line row of service labels for a detail item whose content is ServiceData. Each
 * bind clears the float layout, adds a fixed 服务 ("service") heading, then one text view per entry
 * in services, each with a check-circle icon on its start side. A null services list leaves only
 * the heading.
 */
package cn.cymenia.app.features.goods.adapter.detail.xt

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.DetailItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.ServiceData
import cn.rensatix.app.getColorById
import com.qmuiteam.qmui.widget.QMUIFloatLayout

/**
 * Service item view binder for the detail page
 */
class MultitypeServiceVB : ItemViewBinder<DetailItem, MultitypeServiceVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_xt_multitype_goods_service_info, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetailItem) {
        val data = item.content
        if (data is ServiceData) {
            val serviceLayout = holder.serviceLayout
            // Holders are recycled, so without clearing, labels from an earlier bind would remain
            // next to the new ones.
            serviceLayout.removeAllViews()
            // One line only; labels that do not fit on the first line are left out.
            serviceLayout.setMaxLines(1)
            serviceLayout.setGravity(Gravity.START)

            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Loaded once per bind and shared by every label in this row.
            val drawable =
                ContextCompat.getDrawable(serviceLayout.context, R.drawable.ic_check_circle_outline_12dp)
            serviceLayout.addView(TextView(serviceLayout.context).apply {
                textSize = 14f
                text = "服务"
                setTextColor(getColorById(R.color.color_333))
            }, lp)
            data.services?.forEach { title ->
                serviceLayout.addView(TextView(serviceLayout.context).apply {
                    textSize = 14f
                    text = title
                    // This value is in raw pixels, not dp, between the icon and the title.
                    compoundDrawablePadding = 4
                    setTextColor(getColorById(R.color.color_333))
                    // The relative start side puts the icon on the right in right-to-left layouts.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }, lp)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val serviceLayout: QMUIFloatLayout = itemView.findViewById(R.id.serviceFloatLayout)
    }
}
