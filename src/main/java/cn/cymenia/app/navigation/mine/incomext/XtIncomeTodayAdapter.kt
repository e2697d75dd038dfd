/*
 * Binds each sourceList item to a row of the item_benefit_today layout, showing the income after
 * the currency string, the order count and an icon chosen from the order source code. Unlike the
 * month binder, both numbers pass through ViewUtils.formatNumber before display, and the click
 * listener is an IncomeItemClickListener. Every bind builds that listener from this binder and the
 * item, so a click on a recycled row carries the item most recently bound to it.
 */
package cn.cymenia.app.navigation.mine.incomext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.IncomeItemClickListener
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.getStringById
import cn.rensatix.app.getTypeface
import cn.cymenia.domin.bean.order.sourceList

class XtIncomeTodayAdapter : ItemViewBinder<sourceList, XtIncomeTodayAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_benefit_today, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, todayIncome: sourceList) {
        val tf = getTypeface()
        holder.incomeText.typeface = tf
        // The currency string is joined to the already formatted number, and the result becomes
        // the text.
        holder.incomeText.text =
            String.format(getStringById(R.string.rmb) + ViewUtils.formatNumber(todayIncome.income))

        with(holder.orderCountText) {
            typeface = tf
            text = ViewUtils.formatNumber(todayIncome.orderCount)
        }

        // The listener is replaced on every bind because rows are reused for different items; the
        // binder itself is passed in along with the item.
        holder.itemView.setOnClickListener(IncomeItemClickListener(this, todayIncome))

        // Codes are matched exactly and case-sensitively; any other value, including lower case or
        // empty, falls back to the same icon as TB.
        when (todayIncome.orderSource) {
            "TB" -> holder.platformIcon.background = getDrawableById(R.drawable.benefit_icon_tb)
            "JD" -> holder.platformIcon.background = getDrawableById(R.drawable.benefit_icon_jd)
            "PD" -> holder.platformIcon.background = getDrawableById(R.drawable.benefit_icon_pdd)
            "MT" -> holder.platformIcon.background = getDrawableById(R.drawable.benefit_icon_mt)
            "EL" -> holder.platformIcon.background = getDrawableById(R.drawable.benefit_icon_el)
            "KL" -> holder.platformIcon.background = getDrawableById(R.drawable.benefit_icon_kl)
            "VS" -> holder.platformIcon.background = getDrawableById(R.drawable.benefit_icon_vs)
            "SI" -> holder.platformIcon.background = getDrawableById(R.drawable.benefit_icon_si)
            else -> holder.platformIcon.background = getDrawableById(R.drawable.benefit_icon_tb)
        }
    }

    /**
     * Looks up the three views once per created row, so binds only assign text, typeface and
     * background.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val incomeText = itemView.findViewById<TextView>(me.jessyan.peach.shop.R.id.estimateBenefit)
        val orderCountText = itemView.findViewById<TextView>(R.id.benefitOrderNum)
        val platformIcon = itemView.findViewById<ImageView>(R.id.platformIcon)
    }

    /**
     * Holds the hook set through setOnItemClickListener; passing null clears it.
     */
    var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener{
        fun onItemClick(v: View, todayIncome: sourceList)
    }
}
