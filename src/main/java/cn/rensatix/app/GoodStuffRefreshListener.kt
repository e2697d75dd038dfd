/*
 * Swipe-to-refresh handler that reloads the fragment's goods with the arguments true and false on
 * each pull.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment

class GoodStuffRefreshListener(val fragment: DiscoverGoodStuffFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadGoods(true, false)
    }
}
