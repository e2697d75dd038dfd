/*
 * Turns a swipe-to-refresh gesture into a new goods load on the activity that shows loading and
 * replaces the results instead of appending.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.goods.ui.detail.HaiTaoSecondCategoryActivity

class HaiTaoRefreshListener(private val activity: HaiTaoSecondCategoryActivity): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadGoods(showLoading = true, isAppend = false)
    }
}
