package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity

class ConfirmOrderAmountListener(private val activity: ConfirmOrderNewActivity) : Function2<Boolean, String, Unit> {
    override fun invoke(checked: Boolean, amount: String) {
        onAmountChanged(checked, amount)
    }

    fun onAmountChanged(its: Boolean, amount: String) {
        activity.couponDeducation = amount.toDouble()
        if (its) {
            activity.setCouponType(true)
            // Looks up the item at index coupons.size; when it is null the price stays unchanged.
            val itemBean = activity.getItem(activity.coupons.size)
            itemBean?.let {
                activity.updateSecondStagePrice(
                    AmountCalculator.applyIntegral(
                        it.newResult.toDouble(),
                        activity.couponDeducation
                    ).toString()
                )
            }
        } else {
            activity.setCouponType(false)
            val itemBean = activity.getItem(activity.coupons.size)
            itemBean?.let {
                // Unchecked: the deduction is applied to newResult and then removed again from
                // that result.
                val e = AmountCalculator.applyIntegral(it.newResult.toDouble(), activity.couponDeducation)
                activity.updateSecondStagePrice(
                    AmountCalculator.removeIntegral(e, activity.couponDeducation).toString()
                )
            }
        }
        Logger.d("isChecked--" + its + "  amount-->" + amount + " mIntegralAmount-->" + activity.couponDeducation)
    }
}
