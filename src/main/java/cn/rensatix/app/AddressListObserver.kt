/*
 * Keeps row 0 of the confirm-order screen's item list in step with an observed address list.
 * Status 0 puts the first address there and stores its id, or -1 when there is none. Status 2 puts
 * an empty address and id -1. Both then refresh only that row.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity
import cn.cymenia.domin.bean.address.UserAddressBean

class AddressListObserver(
    private val activity: ConfirmOrderActivity
) : Observer<Resource<List<UserAddressBean>>> {
    override fun onChanged(rd: Resource<List<UserAddressBean>>?) {
        // A null Resource or any other status leaves the list and id untouched.
        when (rd?.status) {
            0 -> {
                val bean = rd.data?.getOrNull(0)
                activity.addressId = (bean?.id ?: -1)

                // This replaces rather than inserts, so items must already hold a row at index 0.
                activity.items.removeAt(0)
                // Falls back to an empty entry when the list is empty or its first entry is null.
                activity.items.add(0, bean ?: UserAddressBean("", "", "", "", "", "", null, ""))
                activity.adapter.notifyItemChanged(0)
            }
            2 -> {
                activity.addressId = -1
                activity.items.removeAt(0)
                activity.items.add(0, UserAddressBean("", "", "", "", "", "", null, ""))
                activity.adapter.notifyItemChanged(0)
            }
        }

    }


}
