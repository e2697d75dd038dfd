/*
 * Click listener bound to one income source item. It reads the adapter's listener at click time
 * and passes it the view and item, doing nothing when that listener is null.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.incomext.XtIncomeTodayAdapter
import cn.cymenia.domin.bean.order.sourceList

class IncomeItemClickListener(
        val adapter: XtIncomeTodayAdapter,
        val item: sourceList
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = adapter.listener
        listener?.onItemClick(v, item)
    }
}
