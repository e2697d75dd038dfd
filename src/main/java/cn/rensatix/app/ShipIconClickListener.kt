package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.authentication.setting.address.AddressListActivity
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity

/** The address icon of the order confirmation: opens the address list to pick one. */
class ShipIconClickListener(private val activity: ConfirmOrderNewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AddressListActivity.launch(activity, 1)
    }
}
