/*
 * Opens a three-level province, city and area picker for the address edit screen, using the lists
 * the activity already holds. If any of the three lists is null or empty, it only shows a toast
 * and builds no picker. Otherwise it builds a styled picker with a PickerListener wrapped around
 * this action, loads the three lists into it and shows it.
 */
package cn.rensatix.app

import androidx.core.content.ContextCompat

import cn.cymenia.app.features.authentication.setting.address.ModifyShipAddressActivity

class AddressPickerAction(val activity: ModifyShipAddressActivity) :
    Function0<Unit> {
    override operator fun invoke() {
        val provinceList: List<String>? = activity.provinceList
        val cityList: List<List<String>>? = activity.cityList
        val areaList: List<List<List<String>>>? = activity.areaList
        // All three levels go into setData together, so one missing or empty list blocks the whole
        // picker.
        if (provinceList.isNullOrEmpty() || cityList.isNullOrEmpty() || areaList.isNullOrEmpty()) {
            showToast("地址解析出现问题,现在暂时无法编辑地址信息")
        } else {
            PickerBuilder(activity, PickerListener(this))
                .setTitle(activity.getString(R.string.select_area))
                .setConfirmText(activity.getString(R.string.dialog_option_ok))
                .setCancelText(activity.getString(R.string.dialog_option_cancel))
                .setBackgroundColor(ContextCompat.getColor(activity, R.color.color_dada))
                .setMaskColor(-16777216)
                .setDividerColor(ContextCompat.getColor(activity, R.color.color_333))
                .setTitleColor(ContextCompat.getColor(activity, R.color.color_333))
                .setTextSize(16)
                .build().apply {
                    // The data is set on the built picker before show, so the picker opens with
                    // its lists already filled.
                    setData(provinceList, cityList, areaList)
                    show()
                }
        }
    }
}
