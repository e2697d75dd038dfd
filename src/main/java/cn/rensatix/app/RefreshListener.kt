package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.xt.ShopDetailActivity

/** Pull to refresh on a shop's page: reads the shop and its goods again. */
class RefreshListener(private val activity: ShopDetailActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.initData()
    }
}
