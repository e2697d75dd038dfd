/*
 * Applies a goods-list load result to the grid adapter of a category mall fragment and updates the
 * fragment's load-more state. A refresh replaces the grid data and turns load-more back on. A
 * load-more adds the items to the grid, or sets them if the grid is empty, and ends paging once a
 * short page arrives. A result that is not a success ends load-more.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.navigation.mall.CategoryMallFragment
import cn.cymenia.app.navigation.mall.MallGoodsGridAdapter
import cn.cymenia.app.widget.vlayout.VirtualListItemAdapter

internal class CategoryGoodsObserver constructor(
    val fragment: CategoryMallFragment,
    val refresh: Boolean,
    val loadMore: Boolean
) : Observer<Resource<List<GoodsWithAdsItemView>>> {
    override fun onChanged(result: Resource<List<GoodsWithAdsItemView>>?) {
        when (result) {
            is Resource.Success -> {
                // This expects the grid adapter at index 4 of the fragment's adapter list. If
                // another adapter type sits there, the cast throws ClassCastException.
                val adapter =
                    fragment.mAdapterList.get(4) as MallGoodsGridAdapter;
                // Null data becomes an empty list, so size is 0 in that case.
                val list: List<GoodsWithAdsItemView> = result.data.orEmpty();
                val size: Int = list.size;
                // When both flags are false, a successful result changes nothing.
                if (refresh) {
                    adapter.setNewData(list);
                    fragment.mVirtualAdapter.setEnableLoadMore(true);
                } else if (loadMore) {
                    if (size > 0) {
                        if (adapter.data.isNullOrEmpty()) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    }
                    // A page of 20 counts as full. For example, 20 items completes this load and
                    // allows another, while 12 items, or 0, ends load-more.
                    if (size < 20) {
                        fragment.mVirtualAdapter.loadMoreEnd();
                    } else {
                        fragment.mVirtualAdapter.loadMoreComplete();
                    }
                }
            }

            else -> {
                fragment.mVirtualAdapter.loadMoreEnd();
            }
        }
    }
}
