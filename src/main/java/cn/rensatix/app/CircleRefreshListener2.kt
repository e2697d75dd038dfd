/*
 * Swipe-to-refresh handler that reloads the circle material list as a first load, not a load-more.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.circle.CircleContentListActivity

class CircleRefreshListener2(val activity: CircleContentListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.fetchMaterials(isFirst = true, isLoadMore = false)
    }
}
