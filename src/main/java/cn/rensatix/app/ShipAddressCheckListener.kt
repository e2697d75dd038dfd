/*
 * Stores the switch state in the activity's selectedIndex, as 1 when checked and 0 when unchecked.
 */
package cn.rensatix.app

import android.widget.CompoundButton
import cn.cymenia.app.features.authentication.setting.address.ModifyShipAddressActivity

class ShipAddressCheckListener(private val activity: ModifyShipAddressActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.selectedIndex = if (isChecked) 1 else 0
    }
}
