/*
 * Enables the swipe-refresh layout only while the app bar is fully expanded.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cymenia.app.features.goods.ui.xt.ui.XTSecondCategoryActivity

import com.google.android.material.appbar.AppBarLayout

/**
 * 在滑动的时候设置SwipeRefresh是否可用
 */
class SwipeRefreshOffsetListener(private val activity:XTSecondCategoryActivity) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset is 0 when the bar is expanded and negative while it collapses, so an offset
        // of -12 disables refresh; the view is looked up again on every callback.
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled =
            verticalOffset >= 0
    }
}
