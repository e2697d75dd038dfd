/*
 * Shows goods in a two-column grid that pages through a fragment-scoped view model: both refresh
 * and load-more call the private loadData, which observes a fresh LiveData from loadGoods with the
 * same request object. Load-state rows are registered with their own binders and stretched across
 * both columns, and vertical scrolling is locked while a refresh is running.
 */
package cn.cymenia.app.features.goods.ui.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.GoodsItemViewDelegate
import cn.rensatix.app.ListDataObserver
import cn.rensatix.app.LoadState
import cn.rensatix.app.PagingBase
import cn.rensatix.app.VideoItemClickListener
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.adapter.LoadMoreItemViewBinder
import cn.cymenia.app.features.goods.GeneralGoodsListViewModel
import cn.cymenia.app.widget.GridItemDecoration
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class VideoListFragment : ListBaseFragment() {
    private lateinit var videoListVM: GeneralGoodsListViewModel
    private lateinit var request: PagingBase

    override fun initImmersionBar(): ViewModel? {
        // Creates the fragment-scoped view model and returns it to the base class.
        videoListVM = ViewModelProvider(this).get(GeneralGoodsListViewModel::class.java)
        return videoListVM
    }

    override fun bindViewModels() {
        // 将复合类型绑定到具体的实现类
        adapter.register(LoadState.LoadingMore::class, LoadMoreItemViewBinder())
        adapter.register(LoadState.Idle::class, EmptyItemViewBinder())
        adapter.register(
            GeneralGoodsBean::class.java,
            GoodsItemViewDelegate(VideoItemClickListener(this))
        )

        startRefresh()
        // request must be assigned before loadData, which reads this lateinit field; the first
        // load is a refresh.
        request = PagingBase()
        loadData(true, false)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return GridItemDecoration(ViewUtils.dpToPx(6))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = object : GridLayoutManager(context, SPAN_COUNT) {
            override fun canScrollVertically(): Boolean {
                // Blocks vertical scrolling while refresh is not idle, so the list cannot be
                // dragged mid-refresh.
                return super.canScrollVertically() && this@VideoListFragment.isRefreshIdle()
            }
        }
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With no items any position would be out of range, so it falls back to a full
                // row.
                if (items.size == 0) return SPAN_COUNT
                // Load-state rows take both spans and goods take one: five goods followed by a
                // LoadingMore give rows of 2, 2 and 1 goods, plus a full-width loader row.
                return when (items[position]) {
                    is LoadState.LoadingMore, is LoadState.Idle -> {
                        SPAN_COUNT
                    }
                    else -> {
                        1
                    }
                }
            }
        }
        return layoutManager
    }

    companion object {
        const val SPAN_COUNT = 2

        @JvmStatic
        fun newInstance() = VideoListFragment()

    }

    override fun loadMoreData() {
        loadData(false, true)
    }

    override fun loadData() {
        loadData(true, false)
    }

    private fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // isLoadMore only reaches the observer; each call adds a new observer bound to this
        // fragment's lifecycle.
        videoListVM.loadGoods(isRefresh, request)
            .observe(this, ListDataObserver(this, isRefresh, isLoadMore))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
