package cn.rensatix.app

import cn.cymenia.app.navigation.mine.incomext.activity.XtActivityIncomeCategoryFragment
import cn.cymenia.domin.bean.order.XtActivityIncomeTimeZones

/** The time zone picked for activity income: the list loads again for that zone. */
class TimeZoneSelectListener(
    private val fragment: XtActivityIncomeCategoryFragment,
    private val zones: List<XtActivityIncomeTimeZones>?
) : (Int, Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int, third: Int) {
        fragment.request.timeZoneId = zones?.getOrNull(first)?.id
        fragment.loadData(true, false)
    }
}
