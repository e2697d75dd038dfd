/*
 * Applies each paged balance-detail result to the fragment's list, empty view and pull-to-refresh
 * layout, acting as a refresh or a load-more according to the flags given at construction. A
 * non-zero status is handled as a failure, and status 0 either replaces or appends the fragment's
 * items and notifies its adapter. Refresh is checked before load-more, so when both flags are set
 * the refresh path runs. Every view lookup goes through requireView, so results must arrive while
 * the fragment's view exists.
 */
package cn.rensatix.app

import android.view.View
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.withdraw.BalanceDetailFragment
import cn.cymenia.domin.bean.order.BanlanceInfoBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class BalanceObserver(
    val fragment: BalanceDetailFragment,
    val refresh: Boolean,
    val loadMore: Boolean
) : Observer<Resource<List<BanlanceInfoBean>?>> {

    override fun onChanged(rd: Resource<List<BanlanceInfoBean>?>) {
        // On failure a refresh shows the empty view and switches loading more off, whatever items
        // were already listed; a failed load-more only stops the footer animation.
        if (rd.status != 0) {
            if (refresh) {
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                    .finishRefresh()
                val emptyView: View = fragment.requireView().findViewById(R.id.empty_view)
                emptyView.show()
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                    .setEnableLoadMore(false)
            } else if (loadMore) {
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                    .finishLoadMore()
            }
        } else {
            // finishRefresh runs on every successful result, including load-more ones.
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishRefresh()

            // Null data counts as zero items, so a refresh with null data shows the empty view.
            val size = rd.data?.size ?: 0

            if (refresh) {
                // refresh
                if (size == 0) {
                    val emptyView: View = fragment.requireView().findViewById(R.id.empty_view)
                    emptyView.show()
                } else {
                    val emptyView: View = fragment.requireView().findViewById(R.id.empty_view)
                    emptyView.hide()
                }
                // Refresh replaces the whole list, which is why the adapter gets a full
                // notifyDataSetChanged rather than a ranged notify.
                fragment.items.clear()
                rd.data?.let { fragment.items.addAll(it) }
                fragment.adapter.notifyDataSetChanged()

            } else if (loadMore) {
                //load more
                if (size < PagingBase.PAGE_SIZE && size >= 0) {
                    // A page shorter than PAGE_SIZE (for example 7 of 20) is treated as the last
                    // page. Loading more is switched off only on this path.
                    val diffSize = fragment.items.size
                    // Null data adds nothing.
                    rd.data?.let { fragment.items.addAll(it) }
                    // Example: with 40 items held and 7 arriving, this calls
                    // notifyItemRangeInserted(40, 7).
                    fragment.adapter.notifyItemRangeInserted(
                        diffSize, fragment.items.size - diffSize
                    )
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                        .finishLoadMore().setEnableLoadMore(false)

                } else {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                        .finishLoadMore(50)
                    // A full page of 20 means more may follow. finishLoadMore(50) runs before the items are
                    // appended.
                    val diffSize = fragment.items.size
                    rd.data?.let { fragment.items.addAll(it) }
                    fragment.adapter.notifyItemRangeInserted(
                        diffSize, fragment.items.size - diffSize
                    )
                }
            }

        }
    }

}
