package cn.rensatix.app

import android.widget.CompoundButton
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderIntegralVB

/** The points box of an order confirmation: keeps its state on the row and tells the screen the money taken off. */
class IntegralCheckListener(
    private val vb: ConfirmOrderIntegralVB,
    private val item: GoodsIntegralModel
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        item.checked = isChecked
        vb.integralChecked(isChecked, item.deduction)
    }
}
