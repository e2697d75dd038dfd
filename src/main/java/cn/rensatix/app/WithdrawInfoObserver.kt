/*
 * Fills the withdraw screen from a withdraw-info resource. On status 0 it shows the bound Alipay
 * account, or a prompt to bind one. It also writes the balance, last month's settled amount and
 * the pending amount as currency-prefixed text. The commit button is enabled only when an account
 * is present.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity
import cn.cymenia.domin.bean.order.WithdrawInfoBean
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class WithdrawInfoObserver(val activity: WithdrawActivity) : Observer<Resource<WithdrawInfoBean>> {
    override fun onChanged(rd: Resource<WithdrawInfoBean>?) {
       when(rd?.status) {
           0 -> {
               // isNullOrEmpty covers both a missing data object and an empty account string, so
               // either one leads to the bind prompt.
               if (rd.data?.alipayAccount.isNullOrEmpty().not()) {
                   activity.findViewById<QMUIRoundButton>(R.id.withdrawCommit).isEnabled = true
                   activity.findViewById<TextView>(R.id.alipayAccount).text =
                       rd.data?.alipayAccount
                   activity.findViewById<TextView>(R.id.alipayAccount)
                       .setTextColor(getColorById(R.color.color_333))
                   // Clearing the listener removes the bind handler that an earlier unbound state
                   // may have set on this same view.
                   activity.findViewById<TextView>(R.id.alipayAccount).setOnClickListener(null)
               } else {
                   activity.findViewById<QMUIRoundButton>(R.id.withdrawCommit).isEnabled = false
                   activity.findViewById<TextView>(R.id.alipayAccount).text =
                       activity.getString(R.string.please_bind_alipay_first)
                   activity.findViewById<TextView>(R.id.alipayAccount)
                       .setTextColor(getColorById(R.color.colorPrimary))
                   // The bind handler receives this observer rather than the activity.
                   activity.findViewById<TextView>(R.id.alipayAccount).setOnClickListener(
                       AlipayBindClickListener(this)
                   )
               }
               // The currency symbol is drawn at size 30 and the balance at 50, and a null value
               // is rendered as the text null.
               activity.findViewById<TextView>(R.id.withdrawAmount).text = SpanUtils.with(activity.findViewById(R.id.withdrawAmount))
                   .append(activity.getString(R.string.rmb))
                   .setFontSize(30, true)
                   .append("${rd.data?.accountBalance}")
                   .setFontSize(50, true)
                   .create()

               // Unlike the balance, these two amounts keep the view's default font size for both
               // the symbol and the number.
               activity.findViewById<TextView>(R.id.lastMonthSettled).text = SpanUtils.with(activity.findViewById(R.id.lastMonthSettled))
                   .append(activity.getString(R.string.rmb))
                   .append("${rd.data?.lastMonthBalance}")
                   .create()

               activity.findViewById<TextView>(R.id.pendingSettlement).text = SpanUtils.with(activity.findViewById(R.id.pendingSettlement))
                   .append(activity.getString(R.string.rmb))
                   .append("${rd.data?.monthPendingBalance}")
                   .create()
           }
           else -> {
               // Only the button changes here; the account and amount views keep whatever they
               // last showed.
               activity.findViewById<QMUIRoundButton>(R.id.withdrawCommit).isEnabled = false
           }
       }
    }
}
