/*
 * Lists the followers of one user page by page. `newInstance` stores the user id in the arguments,
 * and `onCreate` turns it into a `GetBlogFollowersReq`, using null for a negative id.
 * Loading-more, idle-empty and `Fan` rows are registered before the first load, and `loadData` and
 * `loadMoreData` both go through `loadFollowers` with opposite flags. Every load observes a new
 * `LiveData` from the view model.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.BlogFollowerObserver
import cn.rensatix.app.BlogFollowersObserver
import cn.rensatix.app.FanItemClickReference
import cn.rensatix.app.GetBlogFollowersReq
import cn.rensatix.app.LoadState
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.adapter.LoadMoreItemViewBinder
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogFollowersAdapter
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BloggerViewModel
import cn.cymenia.domin.bean.circle.Fan

class BlogFollowerListFragment : ListBaseFragment() {
    private lateinit var bloggerViewModel: BloggerViewModel
    /**
     * Built in `onCreate` and reused for every page request.
     */
    private lateinit var req: GetBlogFollowersReq
    private var userId: Long = -1

    override fun createViewModels(): MutableList<ViewModel> {
        val models = mutableListOf<ViewModel>()
        bloggerViewModel = ViewModelProvider(this).get(BloggerViewModel::class.java)
        models.add(bloggerViewModel)
        return models
    }

    override fun getTopMargin(): Int = ViewUtils.dpToPx(12)

    override fun createViewModel(): ViewModel? {
        return null
    }

    /**
     * Registers the row binders and then starts the first load.
     */
    override fun bindViewModels() {
        adapter.register(
            LoadState.LoadingMore::class, LoadMoreItemViewBinder()
        )
        adapter.register(
            LoadState.Idle::class, EmptyItemViewBinder()
        )
        adapter.register(Fan::class, BlogFollowersAdapter(FanItemClickReference(this)))
        loadData()
    }

    override fun loadData() {
        loadFollowers(true, false)
    }

    override fun loadMoreData() {
        loadFollowers(false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getLong(ARG_PARAM1)
            // For example, `newInstance(-1)` produces `GetBlogFollowersReq(null)`, while
            // `newInstance(5)` produces `GetBlogFollowersReq(5)`.
            req = GetBlogFollowersReq(if (userId < 0) null else userId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onItemClick(fan: Fan) {
        // A null `followUserId` becomes -1 before the status fetch.
        bloggerViewModel.fetchFollowStatus(fan.followUserId?.toLong() ?: -1)
            .observe(this, BlogFollowerObserver(this))
    }

    private fun loadFollowers(
        refresh: Boolean,
        loadMore: Boolean
    ) {
        // Only a refresh shows the refresh indicator; a load-more request skips it.
        if (refresh) {
            startRefresh()
        }
        // The `refresh` flag goes to both the fetch and the observer, so the observer can tell a
        // replaced page from an appended one.
        bloggerViewModel.fetchBlogFollowers(
            req, refresh
        ).observe(
            this, BlogFollowersObserver(
                this, refresh, loadMore
            )
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(userId: Long) =
            BlogFollowerListFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_PARAM1, userId)
                }
            }

        const val ARG_PARAM1 = "param1"
    }
}
