/*
 * Reloads the page through activity.loadData whenever the user pulls the SwipeRefreshLayout.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.goods.ui.detail.HaitaoHomePageActivity

class HaitaoRefreshListener(private val activity: HaitaoHomePageActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadData()
    }
}
