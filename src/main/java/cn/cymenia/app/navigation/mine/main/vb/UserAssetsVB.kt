/*
 * Binds an IncomeAssetsState into a list row that shows income figures, each amount prefixed by a
 * currency string. onCreateViewHolder inflates the row, and the inner ViewHolder looks up its text
 * views and attaches click listeners that are handed the holder itself. onBindViewHolder first
 * queues three delayed runnables against the holder. It then writes today's estimate, the month
 * estimate and the trade share as spans with a small symbol and a larger number, and writes total
 * income through a format string.
 */
package cn.cymenia.app.navigation.mine.main.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.HolderClickListener
import cn.rensatix.app.IncomeAssetsState
import cn.rensatix.app.IncomeTotalClickListener
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.SettlementDelayedRunnable
import cn.rensatix.app.VipEstimatedClickListener
import cn.rensatix.app.VipEstimatedDelayedRunnable
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.WithdrawClickListener
import cn.rensatix.app.WithdrawDelayedRunnable
import cn.rensatix.app.safeString as toStringOrEmpty

import com.blankj.utilcode.util.SpanUtils

class UserAssetsVB(
    val itemClick: (Int) -> Unit
) : ItemViewBinder<IncomeAssetsState, UserAssetsVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_user_assets_info, parent, false)
        return ViewHolder(v)
    }

    /**
     * Declared inner so each holder can reach the binder that created it through outer.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lets listeners and runnables that only receive the holder get at the binder.
         */
        val outer = this@UserAssetsVB
        val settlementDateDes: TextView = itemView.findViewById(R.id.incomeSettlementDateDes)
        val withdrawBtn: TextView = itemView.findViewById(R.id.withdrawBtn)
        val vipEstimatedText: TextView = itemView.findViewById(R.id.vipEstimatedText)
        val todayEstimatedAmount: TextView = itemView.findViewById(R.id.todayEstimatedAmount)
        val currentMonthEstimatedAmount: TextView =
            itemView.findViewById(R.id.currentMonthEstimatedAmount)
        val vipEstimatedAmount: TextView = itemView.findViewById(R.id.vipEstimatedAmount)
        val incomeTotalAmount: TextView = itemView.findViewById(R.id.incomeTotalAmount)

        /**
         * Listeners are attached once when the holder is created, not on every bind, so recycling
         * a row keeps the same listener objects, each tied to this holder.
         */
        init {
            withdrawBtn.setOnClickListener(HolderClickListener(this))
            vipEstimatedText.setOnClickListener(VipEstimatedClickListener(this))
            settlementDateDes.setOnClickListener(WithdrawClickListener(this))
            incomeTotalAmount.setOnClickListener(IncomeTotalClickListener(this))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: IncomeAssetsState) {

        // Each bind queues these on the views' UI-thread handler to run after at least 20 ms, so
        // they run only after this bind has returned and the text below has been set.
        holder.withdrawBtn.postDelayed(WithdrawDelayedRunnable(holder), 20L)
        holder.settlementDateDes.postDelayed(VipEstimatedDelayedRunnable(holder), 20L)
        holder.vipEstimatedText.postDelayed(SettlementDelayedRunnable(holder), 20L)

        //今日预估
        holder.todayEstimatedAmount.apply {
            // The symbol is set at 10 sp and the number at 18 sp, since the second argument of
            // setFontSize marks the size as sp; for a todayIncome of 12.5 the row shows a small
            // symbol followed by a large 12.5.
            text = SpanUtils.with(this).append(ViewUtils.getString(R.string.rmb)).setFontSize(10, true)
                .append(item.incomeAssets.todayIncome.toStringOrEmpty()).setFontSize(18, true).create()
        }
        //本月累计预估
        holder.currentMonthEstimatedAmount.apply {
            text = SpanUtils.with(this).append(ViewUtils.getString(R.string.rmb)).setFontSize(10, true)
                .append(item.incomeAssets.monthPurchaseEstimate.toStringOrEmpty()).setFontSize(18, true).create()
        }
        // The VIP estimate row shows todayTradeShare, not a field named after VIP.
        holder.vipEstimatedAmount.apply {
            text = SpanUtils.with(this).append(ViewUtils.getString(R.string.rmb)).setFontSize(10, true)
                .append(item.incomeAssets.todayTradeShare.toStringOrEmpty()).setFontSize(18, true).create()
        }
        //累计总收入
        holder.incomeTotalAmount.apply {
            // Uses a single format slot instead of spans, so symbol and number share one font
            // size; the value comes from balanceAssets, unlike the three amounts above.
            text = ViewUtils.getString(R.string.rmb_s).format(item.balanceAssets.totalIncome.toStringOrEmpty())
        }
    }
}
