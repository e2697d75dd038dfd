package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderCouponVB

/** A tap on the coupon row of an order confirmation: tells the row's listener. */
class CouponClickHandler(private val vb: ConfirmOrderCouponVB) : View.OnClickListener {
    override fun onClick(v: View?) {
        vb.listener?.onClick()
    }
}
