/*
 * Reloads the home goods list when the user swipes down to refresh.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.home.HomeSubFragment

class HomeRefreshListener(
    val fragment: HomeSubFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Uses the same arguments as the load that GeneralLabelObserver starts.
        fragment.loadGoods(true, false)
    }

}
