/*
 * Lets the withdraw fragment react to pull-to-refresh gestures by reloading its data.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.withdraw.WithdrawFragment

class WithdrawRefreshListener(private val fragment: WithdrawFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Every swipe loads the first page again.
        fragment.loadData(true, false)
    }
}
