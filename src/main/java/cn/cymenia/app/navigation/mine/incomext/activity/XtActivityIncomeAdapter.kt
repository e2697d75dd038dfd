/*
 * Binds one activity-income row per XtActivityIncomeBean: the name, the time range, the invite
 * count, and the income formatted through the rmb_s string. It also shows a time filter icon only
 * when the bean has time zones to pick from.
 */
package cn.cymenia.app.navigation.mine.incomext.activity

import android.widget.ImageView
import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.rensatix.app.toDisplayText
import cn.cymenia.domin.bean.order.XtActivityIncomeBean
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class XtActivityIncomeAdapter :
    BaseQuickAdapter<XtActivityIncomeBean, BaseViewHolder>(R.layout.xt_item_act_income_category) {
    override fun convert(helper: BaseViewHolder?, item: XtActivityIncomeBean?) {
        helper?.setText(R.id.incomeCategoryTitle, item?.activityName.toDisplayText())
        helper?.setText(R.id.incomeCategoryTime, item?.timeZone.toDisplayText())
        helper?.setText(R.id.activityInviteCount,item?.inviteCount.toDisplayText())
        helper?.setText(R.id.activityIncome, String.format(getStringById(R.string.rmb_s),item?.inviteIncome.toDisplayText()))

        val imgFilter = helper?.getView<ImageView>(R.id.activityIncomeTimeFilter)
        // CollectionUtils.isEmpty is true for both null and empty lists, so a null item also hides
        // the icon.
        if (CollectionUtils.isEmpty(item?.availableTimeZones)) {
            imgFilter?.hide()
        } else {
            imgFilter?.show()
        }
        // Registering the expand view as a child click target sends its taps to the adapter's
        // OnItemChildClickListener, which the category fragment sets to itself.
        helper?.addOnClickListener(R.id.activityIncomeTimeFilterExpand)
    }
}
