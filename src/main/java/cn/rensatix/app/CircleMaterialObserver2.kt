/*
 * Applies one page of circle material results to a CircleSubFragment. Each change stops the swipe
 * spinner first. A refresh replaces the list and rebuilds the category bars, and a load-more
 * appends to the list.
 */
package cn.rensatix.app

import android.view.View

import android.widget.HorizontalScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.circle.CircleSubFragment
import cn.cymenia.domin.bean.circle.MaterialBean
import com.google.android.material.chip.ChipGroup

class CircleMaterialObserver2(
    val fragment: CircleSubFragment,
    val isRefresh: Boolean,
    val isLoadMore: Boolean
) : Observer<Resource<MaterialBean?>> {
    override fun onChanged(rd: Resource<MaterialBean?>?) {
        // A null resource or any non-zero status is treated as failure. On failure the chip group
        // and list are cleared and the empty view is shown, even during a load-more.
        if (rd == null || rd.status != 0) {
            (fragment.requireView().findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout).isRefreshing = false
            (fragment.requireView().findViewById<View>(R.id.circleChipGroup) as ChipGroup).removeAllViews()
            fragment.materialAdapter.setNewData(null)
            fragment.materialAdapter.setEnableLoadMore(false)
            fragment.materialAdapter.setEmptyView(fragment.emptyView)
            return
        }
        (fragment.requireView().findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout).isRefreshing = false
        // A missing list counts as 0 items, so a null payload on load-more ends paging.
        val size = rd.data?.materialViewList?.size ?: 0
        // When neither flag is set, the only effect is the spinner being stopped above.
        if (isRefresh) {

            (fragment.requireView().findViewById<View>(R.id.circleRecyclerView) as RecyclerView).scrollToPosition(0)

            val categoryList = rd.data?.categoryList
            // For circleType 1 the first category row is hidden, and categoryList fills the second
            // row. For other types categoryList fills the first row and secondCategoryList fills
            // the second.
            if (fragment.circleType == 1) {
                (fragment.requireView().findViewById<View>(R.id.firstScrollView) as HorizontalScrollView).gone()
                categoryList?.also {
                    fragment.populateSecondCategories(it)
                }
            } else {
                (fragment.requireView().findViewById<View>(R.id.firstScrollView) as HorizontalScrollView).visible()
                categoryList?.also {
                    fragment.populateFirstCategories(it)
                }
                rd.data?.secondCategoryList?.also {
                    fragment.populateSecondCategories(it)
                }
            }


            fragment.materialAdapter.setNewData(rd.data?.materialViewList)
            // Paging stays on only when a page held at least 20 items. For example, 20 items keeps
            // it on and 7 items turns it off.
            fragment.materialAdapter.setEnableLoadMore(size >= 20)
        } else if (isLoadMore) {
            if (size > 0) {
                rd.data?.materialViewList?.also {
                    fragment.materialAdapter.addData(it)
                }
            }
            // With fewer than 20 new items, the adapter is told there is no more data. Otherwise
            // it may request the next page.
            if (size < 20) {
                fragment.materialAdapter.loadMoreEnd()
            } else {
                fragment.materialAdapter.loadMoreComplete()
            }
        }
    }


}
