package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.incomext.activity.XtIncomeActivityFragment

/** Pull to refresh on the activity income page: loads its figures again. */
class IncomeActivityRefreshListener(private val fragment: XtIncomeActivityFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.loadData(true)
}
