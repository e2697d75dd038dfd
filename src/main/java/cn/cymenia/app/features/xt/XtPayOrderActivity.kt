/*
 * Shows a payment page for one order. The parcelable para passed through start is read in
 * initViews, and initData then starts the countdown and renders the amount twice: in a label and
 * on the confirm button. Tapping the button runs confirmPay, which hands the order number and
 * remaining time to PaymentsActivity only when the order number is set and the Alipay box is
 * ticked. Back presses go through exitActivity, whose route depends on para.returnBack.
 */
package cn.cymenia.app.features.xt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import cn.rensatix.app.PayConfirmCheckListener
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.xt.bean.XtPayOrderPara
import cn.cymenia.app.features.pay.PaymentsActivity
import cn.rensatix.app.getColorById
import cn.cymenia.app.navigation.MainActivity
import cn.rensatix.app.nullToEmpty
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import kotlinx.android.synthetic.main.activity_xt_pay_order.*

class XtPayOrderActivity : BaseTopBarActivity() {

    companion object {
        const val EXTRA_PARA = "xtpopar"
        fun start(context: Context, para: XtPayOrderPara) {
            val intent = Intent(context, XtPayOrderActivity::class.java)
            intent.putExtra(EXTRA_PARA, para)
            context.startActivity(intent)
        }
    }

    private var para: XtPayOrderPara? = null

    override fun getTitleRes(): Int {
        return R.string.title_pay_order
    }

    override fun exitActivity() {
        // Only a returnBack of exactly true takes the normal exit. False, or a null para (which
        // includes a missing extra), finishes every activity except MainActivity, so the user
        // lands there instead of on the previous screen.
        if (para?.returnBack == true) {
            super.exitActivity()
        } else {
            ActivityUtils.finishOtherActivities(
                MainActivity::class.java
            )
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        para = intent.getParcelableExtra(EXTRA_PARA)

        // finish() does not return from this method, so the views below are still set up on a page
        // that is closing.
        if (para == null) {
            finish()
        }

        xtConfirmPay.setChangeAlphaWhenPress(true)
        xtConfirmPay.setOnClickListener(this)
        alipayCheckBox.setOnCheckedChangeListener(PayConfirmCheckListener(this))
    }

    override fun onBackPressed() {
        exitActivity()
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.xtConfirmPay -> {
                confirmPay()
            }
        }
    }

    override fun onDestroy() {
        // This pairs with the start in initData. The countdown is stopped before super.onDestroy,
        // while the view still exists.
        leftPayCountDown.stop()
        super.onDestroy()
    }

    override fun initData() {
        // A missing para or a missing remaining time starts the countdown from 0.
        leftPayCountDown.start(para?.remainingPaymentTime ?: 0)

        // The rmb string is shown at 16sp and the amount at 24sp, both black. A null totalAmount
        // leaves only the rmb string.
        xtOrderNeedPayAmount.text = SpanUtils.with(xtOrderNeedPayAmount)
            .append(getString(R.string.rmb)).setFontSize(16, true)
            .setForegroundColor(getColorById(R.color.colorBlack))
            .append(nullToEmpty(para?.totalAmount)).setFontSize(24, true)
            .setForegroundColor(getColorById(R.color.colorBlack))
            .create()

        // This uses the same sign and amount layout as above, but in white and after the fixed
        // label "确认支付", so the button reads label, sign, amount.
        xtConfirmPay.text = SpanUtils.with(xtConfirmPay)
            .append("确认支付").setFontSize(16, true)
            .setForegroundColor(getColorById(R.color.colorWhite))
            .append(getString(R.string.rmb)).setFontSize(16, true)
            .setForegroundColor(getColorById(R.color.colorWhite))
            .append(nullToEmpty(para?.totalAmount)).setFontSize(24, true)
            .setForegroundColor(getColorById(R.color.colorWhite))
            .create()
    }

    // Paying goes through the cashier: it asks the backend for the order's Alipay signature, runs
    // PayTask and reads the order's status back. Alipay is the only way to pay, so it must be ticked.
    private fun confirmPay() {
        val orderNo = para?.orderNo
        // Returns silently, with no message, when the order number is null or empty or the Alipay
        // box is unticked.
        if (orderNo.isNullOrEmpty() || !alipayCheckBox.isChecked) return
        // The arguments go as one query-style string. For example, orderNo A1 with
        // remainingPaymentTime 900000 gives "orderNo=A1&expireMillis=900000", and a null time
        // gives expireMillis=0.
        PaymentsActivity.launch(this, "orderNo=$orderNo&expireMillis=${para?.remainingPaymentTime ?: 0}")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xt_pay_order
    }

    override fun createViewModel(): ViewModel? {
        // No ViewModel is used; the page works from para alone.
        return null
    }
}
