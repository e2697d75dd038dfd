/*
 * Checkbox listener that enables the confirm-pay button only while the box is checked.
 */
package cn.rensatix.app

import android.widget.CompoundButton

import cn.cymenia.app.features.xt.XtPayOrderActivity

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class PayConfirmCheckListener(private val activity: XtPayOrderActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The button is looked up on each change rather than cached.
        val button = activity.findViewById<QMUIRoundButton>(R.id.xtConfirmPay)
        button.isEnabled = isChecked
    }
}
