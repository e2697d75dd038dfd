/*
 * Applies one page of VIP rights orders to VipOrderFragment's list and refresh layout. A status of
 * 0, checked against a possibly null resource, counts as success: a refresh replaces the list and
 * toggles the empty view, while a load-more appends the page. Any other status, including a null
 * resource, goes to the failure branch. isRefresh is checked first, so isLoadMore only matters
 * when isRefresh is false.
 */
package cn.rensatix.app

import android.view.View

import androidx.lifecycle.Observer

import cn.cymenia.app.navigation.mine.orders.vip.VipOrderFragment
import cn.cymenia.domin.bean.order.VipRightsOrderBean

import com.scwang.smartrefresh.layout.SmartRefreshLayout

class VipOrderListObserver(
    private val fragment: VipOrderFragment,
    private val isRefresh: Boolean,
    private val isLoadMore: Boolean
) : Observer<Resource<List<VipRightsOrderBean>>> {
    override fun onChanged(listResource: Resource<List<VipRightsOrderBean>>?) {
        if (listResource?.status == 0) {
            // The refresh is finished on every success, including load-more pages.
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                .finishRefresh()
            // Null and empty data both give a size of 0.
            val size = if (listResource.data.isNullOrEmpty()) 0 else listResource.data!!.size
            if (isRefresh) {
                // 处理返回数据为空，清空列表数据
                if (size == 0) {
                    fragment.orderList.clear()
                    // The whole list was replaced, so every row is redrawn.
                    fragment.mAdapter.notifyDataSetChanged()
                    val emptyView = fragment.requireView().findViewById<View>(R.id.empty_view)
                    ViewUtils.show(emptyView)
                } else {
                    val emptyView = fragment.requireView().findViewById<View>(R.id.empty_view)
                    ViewUtils.hide(emptyView)
                    fragment.orderList.clear()
                    listResource.data?.let {
                        fragment.orderList.addAll(it)
                    }
                    fragment.mAdapter.notifyDataSetChanged()
                }
            } else {
                if (isLoadMore) {
                    // A page shorter than 20, for example 12 items, is taken as the last page and
                    // marks no more data. A full page of 20 finishes this load and leaves paging
                    // open.
                    if (size < 20 && size >= 0) {
                        // startPosition is taken before addAll, so the inserted range equals the
                        // items appended. For example, 40 existing plus 12 new gives
                        // notifyItemRangeInserted(40, 12).
                        val startPosition = fragment.orderList.size
                        // Null data appends nothing.
                        fragment.orderList.addAll(listResource.data.orEmpty())
                        fragment.mAdapter.notifyItemRangeInserted(
                            startPosition,
                            fragment.orderList.size - startPosition
                        )
                        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                            .finishLoadMoreWithNoMoreData()
                    } else {
                        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                            .finishLoadMore(50)
                        val startPosition = fragment.orderList.size
                        fragment.orderList.addAll(listResource.data.orEmpty())
                        fragment.mAdapter.notifyItemRangeInserted(
                            startPosition,
                            fragment.orderList.size - startPosition
                        )
                    }
                }
            }
        } else {
            // On failure a refresh resets the views, and a failed load-more is finished.
            if (isRefresh) {
                // If neither flag is set, success only finishes the refresh.
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                    .finishRefresh()
                //没有网络视图只需要在首次加载的时候展示
                val emptyView = fragment.requireView().findViewById<View>(R.id.empty_view)
                ViewUtils.show(emptyView)
                // After a failed refresh, load-more stays off until it is enabled again elsewhere.
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                    .setEnableLoadMore(false)
            } else if (isLoadMore) {
                // A failed load-more ends the loading state, and the existing list is kept.
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                    .finishLoadMore()
            }
        }
    }
}
