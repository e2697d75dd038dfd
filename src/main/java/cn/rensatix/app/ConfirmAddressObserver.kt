/*
 * Shows the order detail together with an address captured when the observer is built, once the
 * goods detail loads.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean

class ConfirmAddressObserver(
    val activity: ConfirmOrderNewActivity,
    val address: UserAddressBean?
) : Observer<Resource<VipGoodsDetailBean?>> {
    override fun onChanged(resource: Resource<VipGoodsDetailBean?>?) {
        // Only a non-null resource with status 0 binds the detail. Other results leave the screen
        // unchanged.
        if (resource != null && resource.status == 0) {
            activity.bindOrderDetail(address, resource.data)
        }
    }

}
