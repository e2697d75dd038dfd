/*
 * Shows a paged list of blogger messages whose type comes from the fragment arguments. create
 * stores the type, and onCreate copies it into the shared request before initViews triggers the
 * first load. Every load goes through the private loadData, which fetches with a refresh flag and
 * observes the result with a fresh BloggerMessageObserver. doFollowing reloads from the first page
 * after a successful follow if a type 3 message is in the list.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.BloggerMessageHandler
import cn.rensatix.app.BloggerMessageObserver
import cn.rensatix.app.BloggerMsgDelegate
import cn.rensatix.app.GetBloggerMessageRequest
import cn.rensatix.app.LoadState
import cn.rensatix.app.Resource2
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.adapter.LoadMoreItemViewBinder
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BloggerMsgFollowedAdapter
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BloggerMsgLikedAdapter
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BloggerViewModel
import cn.cymenia.domin.bean.circle.BloggerMsgContent

class BlogMessageFragment : ListBaseFragment() {

    lateinit var bloggerViewModel: BloggerViewModel
    /**
     * Type 2 is used only when the fragment has no arguments.
     */
    private var dataSource = GetBloggerMessageRequest(type = 2)
    private var tag = ""

    companion object {
        @JvmStatic
        fun create(type: Int): BlogMessageFragment {
            val fragment = BlogMessageFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun loadMoreData() {
        loadData(false, true)
    }

    override fun loadData() {
        loadData(true, false)
    }

    override fun bindViewModels() {

    }

    override fun createViewModel(): ViewModel? {
        // This must run before any loadData call, because bloggerViewModel is lateinit.
        bloggerViewModel = ViewModelProvider(this)[BloggerViewModel::class.java]
        return bloggerViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so arguments without "type" replace the
            // default 2 with 0.
            dataSource.type = it.getInt("type")
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        adapter.run {
            register(LoadState.LoadingMore::class, LoadMoreItemViewBinder())
            register(LoadState.Idle::class, EmptyItemViewBinder())
            // One item class is mapped to two binders, and BloggerMsgDelegate chooses which binder
            // each BloggerMsgContent uses.
            register(BloggerMsgContent::class)
                .to(
                    BloggerMsgLikedAdapter(),
                    BloggerMsgFollowedAdapter(itemClick = BloggerMessageHandler(this@BlogMessageFragment))
                )
                .withKotlinClassLinker(BloggerMsgDelegate)
        }
        // The refresh indicator is started before the first page request so it shows while that
        // request runs.
        startRefresh()
        loadData(true, false)
    }

    private fun loadData(refresh: Boolean, loadMore: Boolean) {
        // Each call gets a new LiveData and observer, tied to the fragment's lifecycle rather than
        // the view's.
        bloggerViewModel.fetchBloggerMessages(dataSource, refresh)
            .observe(this, BloggerMessageObserver(this, refresh, loadMore))
    }

    fun doFollowing(resource: Resource2<Boolean>?) {
        // Only a successful result can trigger a reload, and other states are ignored.
        when (resource) {
            is Resource2.Success -> {
                val result = resource.data
                val list = items.filterIsInstance<BloggerMsgContent>()
                // reload when a message of type 3 is present
                val target = list.find { it.type == 3 }
                if (target != null) {
                    // This refreshes from the first page instead of updating the single matching
                    // item.
                    loadData(true, false)
                }
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
