/*
 * Swipe-to-refresh listener that calls loadData(true) on the CategoryMallFragment on every pull.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mall.CategoryMallFragment

class CategoryRefreshListener(val fragment: CategoryMallFragment)  : SwipeRefreshLayout.OnRefreshListener{

    override fun onRefresh() {
        fragment.loadData(true)
    }
}
