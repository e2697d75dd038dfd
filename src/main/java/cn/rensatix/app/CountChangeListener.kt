package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsCountVB
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity

/** The quantity changed at the VIP order confirmation (at least one): the price follows it. */
class CountChangeListener(private val activity: ConfirmOrderNewActivity) : ConfirmOrderGoodsCountVB.NumberChangeListener {
    override fun onValueChanged(value: String, isManual: Boolean) {
        activity.quantity = (value.toIntOrNull() ?: 1).coerceAtLeast(1)
        activity.refreshPriceItems(activity.payPrice, activity.coupons)
    }
}
