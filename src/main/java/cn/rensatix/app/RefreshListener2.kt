package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.incomext.all.XtIncomeAllFragment

/** Pull to refresh on the all-income page: loads its figures again. */
class RefreshListener2(private val fragment: XtIncomeAllFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.loadData(true)
}
