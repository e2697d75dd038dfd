package cn.rensatix.app

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.home.HomeSubMainFragment

/**
 * The home feed's error view: a tap hides it and loads the feed again.
 */
class ErrorRetryClick(private val fragment: HomeSubMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.errorView?.hide()
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = true
        fragment.loadHomeData()
    }
}
