package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity

/** Points used or not at the cross-border confirmation: the price row and the amount to pay follow. */
class IntegralSelectListener(private val activity: ConfirmOrderActivity) : (Boolean, String) -> Unit {
    override fun invoke(checked: Boolean, deduction: String) {
        activity.isCreditsSelected = checked
        activity.updatePriceItem(activity.totalPrice, activity.coupons)
    }
}
