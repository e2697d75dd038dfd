/*
 * Puts the first address of a successful reload into the order confirmation's first row and
 * redraws only that row.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.cymenia.domin.bean.address.UserAddressBean

/** After the addresses changed, the address row shows the first one again. */
class AddressUpdateObserver(private val activity: ConfirmOrderNewActivity) : Observer<Resource<List<UserAddressBean>>> {
    override fun onChanged(rd: Resource<List<UserAddressBean>>?) {
        val bean = rd?.data?.firstOrNull()
        // A failed or empty result, or no rows yet, leaves the screen unchanged, since row 0 must
        // exist to be replaced.
        if (rd?.status != 0 || bean == null || activity.items.isEmpty()) return
        activity.addressId = bean.id ?: -1
        activity.items[0] = bean
        activity.adapter.notifyItemChanged(0)
    }
}
