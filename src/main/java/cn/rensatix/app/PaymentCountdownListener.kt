/*
 * When the payment countdown ends, sets the payment text to a fixed message and hides the pay-now
 * button.
 */
package cn.rensatix.app

import android.widget.TextView

import cn.cymenia.app.features.pay.PaymentsProgressFragment
import cn.cymenia.app.widget.countdown.CountdownView

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class PaymentCountdownListener(val fragment: PaymentsProgressFragment) : CountdownView.OnCountdownEndListener {

	override fun onEnd(view: CountdownView?) {
		// requireView throws IllegalStateException if the fragment's view is gone.
		val paymentText = fragment.requireView().findViewById<TextView>(R.id.paymentText)
		paymentText.text = "\u8ba2\u5355\u5df2\u8d85\u65f6"
		val payNow = fragment.requireView().findViewById<QMUIRoundButton>(R.id.payNow)
		payNow.hide()
	}

}
