package cn.rensatix.app

import cn.cymenia.app.features.authentication.setting.address.AddressListActivity
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderShipAddressVB
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity

/** The address row of the order confirmation: opens the address list to pick one. */
class AddressSelectListener(private val activity: ConfirmOrderNewActivity) : ConfirmOrderShipAddressVB.AddressClickListener {
    override fun onAddressClick() {
        AddressListActivity.launch(activity, 1)
    }
}
