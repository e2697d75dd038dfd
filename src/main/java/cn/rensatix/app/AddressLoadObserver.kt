package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity
import cn.cymenia.domin.bean.address.UserAddressBean

/** Once the addresses are read, the cross-border order is read with the first one (or with none). */
class AddressLoadObserver(private val activity: ConfirmOrderActivity) : Observer<Resource<List<UserAddressBean>>> {
    override fun onChanged(rd: Resource<List<UserAddressBean>>?) {
        val bean = if (rd?.status == 0) rd.data?.firstOrNull() else null
        activity.addressId = bean?.id ?: -1
        activity.loadAddressDetail(bean)
    }
}
