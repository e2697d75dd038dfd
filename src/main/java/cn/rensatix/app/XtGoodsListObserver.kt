/*
 * LiveData observer that applies one page of goods to XTSecondCategoryActivity's linear and grid
 * adapters. A response whose code is missing or not 0 only stops the refresh spinner and may show
 * the grid's empty view. On success, isRefresh replaces both adapters' data and scrolls to the
 * top. Otherwise isLoadMore appends the page, and with neither flag set only the spinner stops. A
 * page of 20 or more keeps load-more open.
 */
package cn.rensatix.app

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.goods.ui.xt.ui.XTSecondCategoryActivity
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean

internal class XtGoodsListObserver(@JvmField val activity: XTSecondCategoryActivity, @JvmField val isRefresh: Boolean, @JvmField val isLoadMore: Boolean) : Observer<Resource<List<XtGoodsListBean>>> {
    public override fun onChanged(t: Resource<List<XtGoodsListBean>>?) {
        val lits: List<XtGoodsListBean>?
        val code: Int?
        if (t != null) {
            code = t.code
        } else {
            code = null
        }
        // A null resource also lands here, because its code is read as null.
        if (code == null || code != 0) {
            this.activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            // Only when change_recycle_layout is focusable does the grid adapter get the empty
            // view and cleared data; the linear adapter is left as it was.
            if (activity.findViewById<ImageView>(R.id.change_recycle_layout).isFocusable) {
                activity.mSecondGridAdapter.setEmptyView(activity.emptyView)
                activity.mSecondGridAdapter.setNewData(null)
                return
            }
            return
        }
        if (t != null) {
            lits = t.data
        } else {
            lits = null
        }
        // Null data counts as 0 items.
        val dataCount: Int = lits?.size ?: 0
        this.activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        // isRefresh is checked first, so it wins when both flags are set.
        if (this.isRefresh) {
            activity.findViewById<RecyclerView>(R.id.xt_second_goods_recycleview).smoothScrollToPosition(0)
            // Both adapters receive the same list, so the linear and grid views stay in step.
            if (dataCount > 0 && t != null) {
                val lits2 = t.data
                if (lits2 != null) {
                    activity.mSecondLinearAdapter.setNewData(lits2)
                    activity.mSecondGridAdapter.setNewData(lits2)
                    // a page of fewer than 20 items is the last one
                    activity.mSecondLinearAdapter.setEnableLoadMore(dataCount >= 20)
                    activity.mSecondGridAdapter.setEnableLoadMore(dataCount >= 20)
                    return
                }
                return
            }
            // An empty refresh passes filter_linear to ViewUtils.updateVisibility, then handles
            // the empty grid the same way as a failed response.
            ViewUtils.updateVisibility(this.activity.findViewById<LinearLayout>(R.id.filter_linear))
            if (activity.findViewById<ImageView>(R.id.change_recycle_layout).isFocusable) {
                activity.mSecondGridAdapter.setEmptyView(activity.emptyView)
                activity.mSecondGridAdapter.setNewData(null)
                return
            }
            return
        }
        // With neither flag set, nothing beyond stopping the spinner happens.
        if (this.isLoadMore) {
            if (dataCount > 0 && t != null) {
                val lits2 = t.data
                if (lits2 != null) {
                    activity.mSecondLinearAdapter.addData(lits2)
                    activity.mSecondGridAdapter.addData(lits2)
                }
            }
            // Even an empty page ends loading. For example, 20 items calls loadMoreComplete, while
            // 7 or 0 items calls loadMoreEnd.
            if (dataCount < 20) {
                activity.mSecondLinearAdapter.loadMoreEnd()
                activity.mSecondGridAdapter.loadMoreEnd()
                return
            }
            activity.mSecondLinearAdapter.loadMoreComplete()
            activity.mSecondGridAdapter.loadMoreComplete()
        }
    }
}
