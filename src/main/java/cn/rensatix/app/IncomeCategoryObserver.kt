/*
 * Applies a resource of income items to the fragment's list adapter. The page is treated as fresh
 * data after pull-to-refresh or appended during load-more, depending on the two flags given at
 * construction. Refresh takes precedence when both flags are set, and with neither set a success
 * changes nothing.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.incomext.activity.XtActivityIncomeCategoryFragment
import cn.cymenia.domin.bean.order.XtActivityIncomeBean

class IncomeCategoryObserver(private val fragment: XtActivityIncomeCategoryFragment,
                                private val refreshable: Boolean, val loadMoreEnabled: Boolean) : Observer<Resource<List<XtActivityIncomeBean>?>>  {
    override fun onChanged(rd: Resource<List<XtActivityIncomeBean>?>?) {
        when (rd?.status) {
            // Status 0 is the success branch; any other status, including a null resource, falls
            // to else.
            0 -> {
                val currentCount = rd.data?.size ?: 0
                if (refreshable) {
                    fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing =
                        false
                    fragment.adapter.setNewData(rd.data)
                    // A page of fewer than 20 items is taken as the last one, so 12 items disables
                    // load-more while 20 keeps it on.
                    fragment.adapter.setEnableLoadMore(currentCount >= 20)
                } else if (loadMoreEnabled) {
                    if (currentCount>0) {
                        rd.data?.let {
                            fragment.adapter.addData(it)
                        }
                    }
                    // A short or empty page ends paging, and a full page of 20 or more lets the
                    // adapter ask for the next one.
                    if (currentCount < 20) {
                        fragment.adapter.loadMoreEnd()
                    } else {
                        fragment.adapter.loadMoreComplete()
                    }
                }
            }
            else -> {
                if (refreshable) fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing =
                    false
                if (loadMoreEnabled) fragment.adapter.loadMoreEnd()
            }
        }
    }
}
