package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.main.MainNavMineFragmentNew

/** Pull to refresh on the Mine page: loads its data again. */
class SwipeRefreshCallback(private val fragment: MainNavMineFragmentNew) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.observeViewModel()
}
