package cn.rensatix.app

import android.widget.TextView

/** An area was picked on the address form: province, city and district fill its area row. */
class PickerListener(private val action: AddressPickerAction) : (Int, Int, Int) -> Unit {
    override fun invoke(options1: Int, options2: Int, options3: Int) {
        val activity = action.activity
        val province = activity.provinceList?.getOrNull(options1) ?: return
        val city = activity.cityList?.getOrNull(options1)?.getOrNull(options2).orEmpty()
        val area = activity.areaList?.getOrNull(options1)?.getOrNull(options2)?.getOrNull(options3).orEmpty()
        activity.findViewById<TextView>(R.id.receiveArea).text =
            String.format(activity.getString(R.string.select_area_format), province, city, area)
    }
}
