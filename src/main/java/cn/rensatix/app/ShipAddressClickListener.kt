package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderShipAddressVB

/** A tap on the address row of an order confirmation: tells the row's listener. */
class ShipAddressClickListener(private val vb: ConfirmOrderShipAddressVB) : View.OnClickListener {
    override fun onClick(v: View?) {
        vb.listener?.onAddressClick()
    }
}
