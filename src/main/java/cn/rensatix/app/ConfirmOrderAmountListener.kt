/*
 * Reacts to toggling a deduction on the order confirmation screen. It stores the amount as the
 * activity's couponDeduction, sets couponSelected, and recomputes the amount to pay from the price
 * item read at index coupons.size.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity

class ConfirmOrderAmountListener(private val activity: ConfirmOrderNewActivity) : Function2<Boolean, String, Unit> {
    override fun invoke(checked: Boolean, amount: String) {
        onAmountChanged(checked, amount)
    }

    fun onAmountChanged(its: Boolean, amount: String) {
        activity.couponDeduction = amount.toDouble()
        if (its) {
            activity.couponSelected = true
            val itemBean = activity.getPriceItemAt(activity.coupons.size)
            // If getPriceItemAt returns null, the displayed amount to pay is left unchanged.
            itemBean?.let {
                activity.showNeedPay(
                    AmountCalculator.applyIntegral(
                        it.newResult.toDouble(),
                        activity.couponDeduction
                    ).toString()
                )
            }
        } else {
            activity.couponSelected = false
            val itemBean = activity.getPriceItemAt(activity.coupons.size)
            itemBean?.let {
                // When unchecked, newResult goes through applyIntegral and then removeIntegral
                // with the same deduction before it is shown.
                val e = AmountCalculator.applyIntegral(it.newResult.toDouble(), activity.couponDeduction)
                activity.showNeedPay(
                    AmountCalculator.removeIntegral(e, activity.couponDeduction).toString()
                )
            }
        }
        Logger.d("isChecked--" + its + "  amount-->" + amount + " mIntegralAmount-->" + activity.couponDeduction)
    }
}
