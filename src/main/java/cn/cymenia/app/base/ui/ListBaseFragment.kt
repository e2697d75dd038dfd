/*
 * Runs a paged RecyclerView list with pull-to-refresh and loading of more pages on scroll.
 * onCreate builds the shared items list and adapter. initData attaches them to the view and passes
 * this fragment as the callback to both helpers. A refresh clears the list and calls loadData;
 * reaching the end calls onLoadMore, which appends a loading footer and calls loadMoreData.
 * Subclasses report results through loadPage or refreshPage. Both run the update and, on a short
 * page, append a no-more footer that stops further loading.
 */
package cn.cymenia.app.base.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.LoadState
import cn.rensatix.app.LoadMoreHelper
import cn.rensatix.app.Logger
import cn.rensatix.app.PullRefreshHelper
import cn.rensatix.app.R
import com.drakeet.multitype.MultiTypeAdapter
import java.util.concurrent.atomic.AtomicInteger

/**
 * 列表基类
 * 包含了下拉刷新和上拉加载更多
 */
abstract class ListBaseFragment : LazyFragment(), PullRefreshHelper.RefreshCallback, LoadMoreHelper.Callback {

    companion object {
        /**
         * Pages shorter than this count as the last one: with 7 items the no-more footer is
         * appended, with 10 it is not.
         */
        private const val THRESHOLD = 10
    }

    private lateinit var loadMoreDelegate: LoadMoreHelper

    private lateinit var refreshDelegate: PullRefreshHelper

    lateinit var adapter: MultiTypeAdapter

    /**
     * This is the same list the adapter reads, so every change must be followed by the matching
     * notify call to keep positions in sync.
     */
    lateinit var items: ArrayList<Any>

    /**
     * Counts loads in progress; isLoading is true while it is above zero, and resetLoadState and
     * loadPage set it back to zero.
     */
    private lateinit var loadingCount: AtomicInteger

    /**
     * While true, onLoadMore does nothing; refreshData and the no-more footer set it, and
     * resetLoadState clears it.
     */
    var loaded = false

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return object : LinearLayoutManager(context) {
            /**
             * Vertical scrolling is locked while a pull-to-refresh is running.
             */
            override fun canScrollVertically(): Boolean {
                return super.canScrollVertically() && isRefreshIdle()
            }
        }
    }

    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    abstract fun loadData()

    abstract fun loadMoreData()

    open fun isLastPage(): Boolean {
        return false
    }

    open fun getTopMargin(): Int {
        return 0
    }

    fun isRefreshIdle(): Boolean {
        return !refreshDelegate.isRefreshing()
    }

    /**
     * Footers are only added or removed, and onLoadMore only works, when the adapter has a binder
     * registered for LoadState.LoadingMore.
     */
    private fun hasLoadingMoreType() = adapter.types.firstIndexOf(LoadState.LoadingMore::class.java) != -1

    open fun refreshData() {
        refreshDelegate.setRefreshing(false)
        resetLoadState()
        // The single Idle placeholder appears only if a binder for it is registered, but loaded
        // becomes true either way, so loading more stays off until the next reset.
        if (adapter.types.firstIndexOf(LoadState.Idle::class.java) != -1) {
            items.clear()
            items.add(LoadState.Idle)
            adapter.notifyDataSetChanged()
        }
        loaded = true
    }

    open fun addLoadingFooter() {
        loadingCount.getAndIncrement()
        if (hasLoadingMoreType()) {
            // An empty list gets no footer, yet the counter was still raised, so isLoading stays
            // true until loadPage or a reset clears it.
            if (items.isNotEmpty()) {
                // 状态 0：正在加载更多
                items.add(LoadState.LoadingMore(0))
                adapter.notifyItemInserted(items.size - 1)
            }
        }
    }

    private fun addNoMoreFooter() {
        if (hasLoadingMoreType() && items.isNotEmpty()) {
            val position = items.size
            // 状态 3：没有更多数据
            items.add(position, LoadState.LoadingMore(3))
            adapter.notifyItemInserted(position)
            loaded = true
        }
    }

    private fun removeFooter() {
        if (hasLoadingMoreType()) {
            if (items.isNotEmpty()) {
                val lastIndex = items.size - 1
                // Only the last item is removed, and only when it is a footer, so a list without a
                // footer is left unchanged.
                if (items[lastIndex] is LoadState.LoadingMore) {
                    items.removeAt(lastIndex)
                    adapter.notifyItemRemoved(lastIndex)
                }
            }
        }
    }

    open fun startRefresh() {
        refreshDelegate.setRefreshing(true)
        resetLoadState()
    }

    override fun isLoading() = loadingCount.get() > 0

    private fun resetLoadState() {
        loadingCount.set(0)
        loaded = false
        // The whole list is cleared, footer included, so the next page starts from an empty
        // adapter.
        items.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onLoadMore() {
        if (!hasLoadingMoreType()) return
        // Repeated scroll triggers are ignored: a second call while the footer is shown sees
        // isLoading true and returns.
        if (!loaded && !isLoading() && !isLastPage()) {
            Logger.log("trigger--onLoadMore")
            addLoadingFooter()
            loadMoreData()
        }
    }

    override fun onRefresh() {
        resetLoadState()
        loadData()
    }

    open fun loadPage(pageSize: Int, onSuccess: () -> Unit) {
        // The footer is removed before onSuccess appends the new page, so it is still the last
        // item; the no-more footer then goes after the new items.
        loadingCount.set(0)
        removeFooter()
        onSuccess()
        if (pageSize < THRESHOLD) {
            addNoMoreFooter()
        }
    }

    open fun refreshPage(pageSize: Int, onSuccess: () -> Unit) {
        // Unlike loadPage, this only stops the spinner; it leaves the counter and any footer
        // unchanged.
        refreshDelegate.setRefreshing(false)
        onSuccess()
        if (pageSize < THRESHOLD) {
            addNoMoreFooter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are created once per fragment instance, so they survive the view being recreated
        // and exist before any callback runs.
        items = arrayListOf()
        adapter = MultiTypeAdapter()
        adapter.items = items
        loadMoreDelegate = LoadMoreHelper()
        refreshDelegate = PullRefreshHelper()
        loadingCount = AtomicInteger(0)
    }

    override fun initData() {
        super.initData()
        // The layout must contain a RecyclerView with id recyclerView and a SwipeRefreshLayout
        // with id swipeRefresh.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        val decoration = getItemDecoration()
        if (decoration != null) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = createLayoutManager()
        loadMoreDelegate.attach(requireView().findViewById<RecyclerView>(R.id.recyclerView), this)
        refreshDelegate.setup(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh), this)
        val topMargin = getTopMargin()
        // A margin of zero or less leaves the layout untouched, and only margin-capable layout
        // params get the new top margin.
        if (topMargin > 0) {
            requireView().findViewById<ViewGroup>(R.id.swipeRefresh)?.let {
                val params = it.layoutParams as? ViewGroup.MarginLayoutParams
                params?.topMargin = topMargin
                it.layoutParams = params
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_list_base

}
