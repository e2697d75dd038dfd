package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.cymenia.domin.bean.address.UserAddressBean

/** Once the addresses are read, the order is read with the first one (or with none). */
class AddressListObserver2(private val activity: ConfirmOrderNewActivity) : Observer<Resource<List<UserAddressBean>>> {
    override fun onChanged(rd: Resource<List<UserAddressBean>>?) {
        val bean = if (rd?.status == 0) rd.data?.firstOrNull() else null
        activity.addressId = bean?.id ?: -1
        activity.loadOrderDetail(bean)
    }
}
