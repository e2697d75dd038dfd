package cn.rensatix.app

import android.widget.RadioGroup
import cn.cymenia.app.navigation.mine.orders.OrdersAllActivity

/** Switches the order pages between the two kinds of the platform's orders. */
class CheckedChangeListener(private val activity: OrdersAllActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.setupTabs(if (checkedId == R.id.secondRadioButton) OrdersAllActivity.TYPE_SECOND else OrdersAllActivity.TYPE_NORMAL)
    }
}
