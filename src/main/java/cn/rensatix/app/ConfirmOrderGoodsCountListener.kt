/*
 * Handles quantity changes on the order confirmation screen. It stores the new count on the
 * activity, then recomputes and redisplays the payable amount.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsCountVB
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity

class ConfirmOrderGoodsCountListener (val activity: ConfirmOrderActivity) : ConfirmOrderGoodsCountVB.NumberChangeListener {
    override fun onValueChanged(value: String, flag: Boolean) {

        activity.quantity = value.toInt()
        // A count of 0 is reset to 1 and returns before the price and coupon refresh.
        if (activity.quantity == 0) {
            activity.quantity = 1
            return
        }
        val payAmount = activity.subtractCoupon(activity.totalPrice,activity.quantity,activity.couponMoney)
        //刷新价格及优惠券信息
        activity.updatePriceItem(
            payAmount, activity.coupons,
            false,
            false
        )
    }

}
