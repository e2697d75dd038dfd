/*
 * Passes a click on an income month row to the adapter's listener, together with that row's
 * source.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.incomext.XtIncomeMonthAdapter
import cn.cymenia.domin.bean.order.sourceList

class MonthItemClickListener(
    val adapter: XtIncomeMonthAdapter,
    val source: sourceList
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when the adapter has no listener.
        adapter.listener?.onItemClick(v, source)
    }
}
