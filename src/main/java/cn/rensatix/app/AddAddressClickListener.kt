/*
 * Click handler that opens ModifyShipAddressActivity from the address list activity, always
 * passing the fixed argument 1 to its start method.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.authentication.setting.address.AddressListActivity
import cn.cymenia.app.features.authentication.setting.address.ModifyShipAddressActivity

class AddAddressClickListener(
    @JvmField val activity: AddressListActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ModifyShipAddressActivity.start(activity, 1)
    }
}
