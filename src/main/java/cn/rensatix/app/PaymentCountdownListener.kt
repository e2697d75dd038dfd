package cn.rensatix.app

import android.widget.TextView

import cn.cymenia.app.features.pay.PaymentsProgressFragment
import cn.cymenia.app.widget.countdown.CountdownView

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class PaymentCountdownListener(val fragment: PaymentsProgressFragment) : CountdownView.OnFinishListener {

	/**
	 * When the countdown ends, the status text changes and the pay button is hidden, so payment
	 * can no longer be tapped.
	 */
	override fun onFinish(view: CountdownView?) {
		val paymentText = fragment.findCachedView(R.id.paymentText) as TextView
		paymentText.text = "\u8ba2\u5355\u5df2\u8d85\u65f6"
		val payNow = fragment.findCachedView(R.id.payNow) as QMUIRoundButton
		payNow.hide()
	}

}
