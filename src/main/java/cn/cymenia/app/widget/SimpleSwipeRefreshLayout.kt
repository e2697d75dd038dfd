/*
 * canChildScrollUp is evaluated on each call, so changing isRefreshing switches the behavior at
 * once.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * @description 未在刷新时视为子View可以上滑,下拉手势不会触发刷新
 */
class SimpleSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {
    override fun canChildScrollUp(): Boolean {
        return !isRefreshing
    }
}
