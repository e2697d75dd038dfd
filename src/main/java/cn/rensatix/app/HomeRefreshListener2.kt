/*
 * Lets a swipe-to-refresh gesture reload the home fragment's data.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.home.HomeSubMainFragment

class HomeRefreshListener2(private val fragment: HomeSubMainFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The true argument is passed on every refresh.
        fragment.loadHomeData(true)
    }
}
