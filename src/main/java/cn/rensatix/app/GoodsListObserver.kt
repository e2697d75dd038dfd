/*
 * Applies a goods-list result to the subcategory activity's refresh layout and adapter. Status 0
 * counts as success, and the refresh or loadMore mode is fixed when the observer is built. Twenty
 * items is treated as a full page: refresh enables load-more only for a full page, and load-more
 * ends paging below one. Failures stop the spinner, show the empty view and clear the list.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.goods.ui.xt.ui.XTSubCategoryGoodsListActivity
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean

class GoodsListObserver(
    val activity: XTSubCategoryGoodsListActivity,
    val refresh: Boolean,
    val loadMore: Boolean
) : Observer<Resource<List<XtGoodsListBean>>> {
    override fun onChanged(rd: Resource<List<XtGoodsListBean>>?) {
        // A null resource or any status other than 0 takes the error branch.
        if (rd?.status == 0) {
            val dataList = rd.data
            // Null data counts as size 0.
            val listSize = dataList?.size ?: 0

            val rvTemp = activity.findViewById<SwipeRefreshLayout>(R.id.goodsListRefresh)
            rvTemp.isRefreshing = false

            // Refresh wins when both flags are set; when neither is set, only the spinner stops.
            if (refresh) {
                if (listSize > 0) {
                    val mRecyclerView =
                        activity.findViewById<RecyclerView>(R.id.subCategoryGoodsRecycleView)
                    mRecyclerView.smoothScrollToPosition(0)
                    val dataList2 = rd.data
                    if (dataList2 != null) {
                        activity.mSubCategoryGoodsAdapter.setNewData(dataList2)
                        // For example, 20 items enables load-more and 19 disables it.
                        activity.mSubCategoryGoodsAdapter.setEnableLoadMore(listSize >= 20)
                    }
                } else {
                    // An empty refresh shows the empty view and clears the data.
                    activity.mSubCategoryGoodsAdapter.setEmptyView(activity.emptyView)
                    activity.mSubCategoryGoodsAdapter.setNewData(null)
                }
            } else if (loadMore) {
                if (listSize > 0) {
                    val dataList2 = rd.data
                    if (dataList2 != null) {
                        activity.mSubCategoryGoodsAdapter.addData(dataList2)
                    }
                }
                // For example, 19 items, or 0, ends paging, while 20 items completes this page so
                // more can follow.
                if (listSize < 20) {
                    activity.mSubCategoryGoodsAdapter.loadMoreEnd()
                } else {
                    activity.mSubCategoryGoodsAdapter.loadMoreComplete()
                }
            }

        } else {
            // 请求错误
            val rvTemp = activity.findViewById<SwipeRefreshLayout>(R.id.goodsListRefresh)
            rvTemp.isRefreshing = false
            activity.mSubCategoryGoodsAdapter.setEmptyView(activity.emptyView)
            activity.mSubCategoryGoodsAdapter.setNewData(null)
        }
    }
}
