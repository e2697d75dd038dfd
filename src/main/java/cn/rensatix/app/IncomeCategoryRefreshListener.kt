package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.incomext.activity.XtActivityIncomeCategoryFragment

/** Pull to refresh on an activity income category: loads its first page again. */
class IncomeCategoryRefreshListener(private val fragment: XtActivityIncomeCategoryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.loadData(true, false)
}
