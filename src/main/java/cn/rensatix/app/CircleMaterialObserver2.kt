package cn.rensatix.app

import android.widget.HorizontalScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.circle.CircleSubFragment
import cn.cymenia.domin.bean.circle.MaterialBean
import com.google.android.material.chip.ChipGroup

class CircleMaterialObserver2<T>(
    val fragment: CircleSubFragment,
    val isRefresh: Boolean,
    val isLoadMore: Boolean
) : Observer<Resource<MaterialBean?>> {
    override fun onChanged(rd: Resource<MaterialBean?>?) {
        // A null resource or any status other than 0 clears chips and list, stops load-more and
        // shows the empty view.
        if (rd == null || rd.status != 0) {
            (fragment[R.id.swipeRefresh] as SwipeRefreshLayout).isRefreshing = false
            (fragment[R.id.circleChipGroup] as ChipGroup).removeAllViews()
            CircleSubFragment.materialAdapter(fragment).setNewData(null)
            CircleSubFragment.materialAdapter(fragment).setEnableLoadMore(false)
            CircleSubFragment.materialAdapter(fragment).setEmptyView(CircleSubFragment.emptyView(fragment))
            return
        }
        (fragment[R.id.swipeRefresh] as SwipeRefreshLayout).isRefreshing = false
        // A missing list counts as 0 items.
        val size = rd.data?.materialViewList?.size ?: 0
        if (isRefresh) {

            (fragment[R.id.circleRecyclerView] as RecyclerView).scrollToPosition(0)

            val categoryList = rd.data?.categoryList
            // Type 1 hides the first-level row and fills the second level from categoryList.
            if (CircleSubFragment.circleType(fragment) == 1) {
                (fragment[R.id.firstScrollView] as HorizontalScrollView).gone()
                categoryList?.also {
                    CircleSubFragment.populateSecondCategories(fragment, it)
                }
            } else {
                (fragment[R.id.firstScrollView] as HorizontalScrollView).visible()
                categoryList?.also {
                    CircleSubFragment.populateFirstCategories(fragment, it)
                }
                rd.data?.secondCategoryList?.also {
                    CircleSubFragment.populateSecondCategories(fragment, it)
                }
            }


            CircleSubFragment.materialAdapter(fragment).setNewData(rd.data?.materialViewList)
            // A full page of 20 may have more. For example, 20 items enables load-more and 13
            // disables it.
            CircleSubFragment.materialAdapter(fragment).setEnableLoadMore(size >= 20)
        } else if (isLoadMore) {
            if (size > 0) {
                rd.data?.materialViewList?.also {
                    CircleSubFragment.materialAdapter(fragment).addData(it)
                }
            }
            // Fewer than 20 ends paging, including an empty load-more page.
            if (size < 20) {
                CircleSubFragment.materialAdapter(fragment).loadMoreEnd()
            } else {
                CircleSubFragment.materialAdapter(fragment).loadMoreComplete()
            }
        }
    }


}
