package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.withdraw.WithdrawFragment

class WithdrawRefreshListener(private val fragment: WithdrawFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Every swipe calls loadRecords with the same fixed flags: true, then false.
        fragment.loadRecords(true, false)
    }
}
