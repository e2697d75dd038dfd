/*
 * Receives the address-parsing resource, copies its province, city and county lists onto the
 * edit-address activity, then runs the picker callback.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.features.authentication.setting.address.ModifyShipAddressActivity
import cn.cymenia.domin.bean.address.AddressBean

class AddressObserver(
    private val activity: ModifyShipAddressActivity,
    private val callback: AddressPickerAction
) :
    Observer<Resource<AddressBean>> {
    override fun onChanged(resource: Resource<AddressBean>?) {
        // Any status other than 0, including a null resource, falls to the toast branch instead.
        if (resource?.status == 0) {
            activity.provinceList = resource.data?.provinceList
            activity.cityList = resource.data?.cityList
            activity.areaList = resource.data?.countyList
            callback.invoke()
        } else showToast("地址解析出现问题,现在暂时无法编辑地址信息")
    }

}
