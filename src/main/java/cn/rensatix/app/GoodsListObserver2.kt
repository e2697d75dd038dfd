/*
 * Applies one page of shop-window goods to the fragment's list and views. isRefresh and isLoadMore
 * are fixed at construction and say which request produced the result. On success, a refresh
 * replaces fragment.goods and switches between the empty group and the list, while a load-more
 * appends items and notifies only the new range. On failure, the matching SmartRefreshLayout
 * indicator is ended. isRefresh is tested first, so if both flags are true the load-more branch
 * never runs, and if neither is true a success changes only the refresh indicator.
 */
package cn.rensatix.app

import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.cymenia.app.navigation.circle.goodStuff.FindGoodsMyShopWindowFragment
import cn.cymenia.domin.bean.circle.FindGoodsGoodListBean

import com.scwang.smartrefresh.layout.SmartRefreshLayout

class GoodsListObserver2(val fragment: FindGoodsMyShopWindowFragment, val isRefresh: Boolean, val isLoadMore: Boolean) :
    Observer<Resource2<FindGoodsGoodListBean>> {

    override fun onChanged(wd: Resource2<FindGoodsGoodListBean>?) {

        if (wd is Resource2.Success) {
            (fragment.requireView().findViewById<View>(R.id.swipeRefresh) as SmartRefreshLayout).finishRefresh()
            val listBean: FindGoodsGoodListBean = wd.data
            // A null list counts as 0 items, so a refresh without a list shows the empty group.
            val addCount = listBean.findGoodsRecommendAppViewList?.size ?: 0
            when {
                isRefresh -> {
                    when (addCount) {
                        0 -> {
                            ViewUtils.show(fragment.requireView().findViewById<View>(R.id.groupNoGoods) as Group)
                            ViewUtils.hide(fragment.requireView().findViewById<View>(R.id.goodsRecycle) as RecyclerView)
                        }
                        else -> {
                            ViewUtils.hide(fragment.requireView().findViewById<View>(R.id.groupNoGoods) as Group)
                            ViewUtils.show(fragment.requireView().findViewById<View>(R.id.goodsRecycle) as RecyclerView)
                        }
                    }
                    // The list is cleared and refilled before notifyDataSetChanged so the adapter
                    // redraws the full replacement. The scroll that follows puts the first new
                    // item in view.
                    fragment.goods.clear()
                    listBean.findGoodsRecommendAppViewList?.let { fragment.goods.addAll(it) }
                    fragment.adapter.notifyDataSetChanged()
                    (fragment.requireView().findViewById<View>(R.id.goodsRecycle) as RecyclerView).smoothScrollToPosition(0)
                }
                isLoadMore -> {
                    when {
                        // Fewer than 20 items, e.g. 12, end load-more at once. 20 or more take the
                        // else branch, which ends it with a 50 ms delay. addCount is never
                        // negative, so the >= 0 test always holds.
                        addCount < 20 && addCount >= 0 -> {
                            // cur is read before addAll, so it is the index of the first appended
                            // item: 40 existing items plus 12 new ones inserts positions 40 to 51.
                            val cur = fragment.goods.size
                            listBean.findGoodsRecommendAppViewList?.let { fragment.goods.addAll(it) }
                            fragment.adapter.notifyItemRangeInserted(cur, addCount)
                            (fragment.requireView().findViewById<View>(R.id.swipeRefresh) as SmartRefreshLayout).finishLoadMore()
                        }
                        else -> {
                            (fragment.requireView().findViewById<View>(R.id.swipeRefresh) as SmartRefreshLayout).finishLoadMore(50)
                            // The same ordering as above: take the size first, then append, then
                            // notify from that index.
                            val cur = fragment.goods.size
                            listBean.findGoodsRecommendAppViewList?.let { fragment.goods.addAll(it) }
                            fragment.adapter.notifyItemRangeInserted(cur, addCount)
                        }
                    }
                }
            }
        } else {
            // Only a failed refresh shows the empty state; a failed load-more leaves the list as it
            // is and ends the footer.
            if (isRefresh) {
                (fragment.requireView().findViewById<View>(R.id.swipeRefresh) as SmartRefreshLayout).finishRefresh()
                (fragment.requireView().findViewById<View>(R.id.swipeRefresh) as SmartRefreshLayout).setEnableLoadMore(false)
                ViewUtils.show(fragment.requireView().findViewById<View>(R.id.groupNoGoods) as Group)
            } else if (isLoadMore) {
                (fragment.requireView().findViewById<View>(R.id.swipeRefresh) as SmartRefreshLayout).finishLoadMore()
            }
        }

    }

}
