/*
 * Blogger home page screen: a collapsing header of blogger stats over a RecyclerView of the
 * blogger's good-stuff posts. The RecyclerView is driven by a VirtualLayoutManager and a
 * VirtualAdapter that wraps a single DiscoverGoodStuffAdapter. Blogger info is reloaded on every
 * onResume through BloggerViewModel, and its results go to BloggerHomepageObserver. Post pages are
 * fetched with the shared req object through GoodStuffViewModel and handed to GoodStuffObserver2.
 * Clicks on stats, posts and like counts are dispatched to this activity, and several of the stat
 * links act only while homepageMode is true.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.Analytics
import cn.rensatix.app.AppBarOffsetListener
import cn.rensatix.app.BloggerHomepageObserver
import cn.rensatix.app.BloggerMenuItemClickListener
import cn.rensatix.app.BloggerStateObserver
import cn.rensatix.app.CacheClearable
import cn.rensatix.app.CurrencyObserver
import cn.rensatix.app.FollowObserver
import cn.rensatix.app.GoodStuffObserver2
import cn.rensatix.app.NavigationClickListener
import cn.cymenia.app.widget.vlayout.VirtualAdapter.OnItemChildClickListener
import cn.rensatix.app.R
import cn.rensatix.app.DiscoverGoodsListRequest
import cn.rensatix.app.TabCheckListener
import cn.rensatix.app.asParam
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.navigation.circle.goodStuff.adapter.DiscoverGoodStuffAdapter
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BloggerViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.app.navigation.mine.fans.MyFansActivity
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import kotlinx.android.synthetic.main.activity_blogger_homepage.*

/**
 * 博主详情页
 */
class BloggerHomepageActivity : BaseViewModelActivity(), CacheClearable, VirtualAdapter.OnLoadMoreListener, VirtualAdapter.OnItemClickListener, OnItemChildClickListener {
    // Exposed for the external observers and listeners; it is built in initRecyclerView, so
    // reading it earlier throws UninitializedPropertyAccessException.
    lateinit var adapter: VirtualAdapter
    // Holds the sub-adapters handed to the VirtualAdapter; it currently has exactly one entry, a
    // DiscoverGoodStuffAdapter.
    private lateinit var adapterList: MutableList<DelegateAdapter.Adapter<*>>
    private lateinit var goodStuffViewModel: GoodStuffViewModel
    private lateinit var bloggerViewModel: BloggerViewModel
    private lateinit var blogManagerViewModel: BlogManagerViewModel
    var bloggerName: String? = null
    // Inflated in initRecyclerView but not attached to any parent here.
    private var emptyView: View? = null

    // Defaults to true and is overwritten in initViews from the EXTRA_HPT extra; when false, the
    // followers, likes, articles and currency taps do nothing.
    var homepageMode = true
    // -1 acts as a no-id value and is passed as is to the follow request and the following-list
    // jump.
    var bloggerId = -1L

    override fun getLayoutId() = R.layout.activity_blogger_homepage

    // Returns null because this screen supplies its three view models through createViewModels
    // instead.
    override fun createViewModel(): ViewModel? = null

    // Each view model comes from a provider scoped to this activity, so the same instances survive
    // configuration changes; the fields are assigned as the list is built.
    override fun createViewModels(): MutableList<ViewModel> = mutableListOf<ViewModel>().apply {
        goodStuffViewModel = ViewModelProvider(this@BloggerHomepageActivity).get(GoodStuffViewModel::class.java)
        add(goodStuffViewModel)
        bloggerViewModel = ViewModelProvider(this@BloggerHomepageActivity).get(BloggerViewModel::class.java)
        add(bloggerViewModel)
        blogManagerViewModel = ViewModelProvider(this@BloggerHomepageActivity).get(BlogManagerViewModel::class.java)
        add(blogManagerViewModel)
    }

    // The status bar flags are set before super.onCreate, so they are already in place when the
    // base class's onCreate runs.
    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent status bar drawn over the content
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
    }

    // A follow tap starts a new observation of a fresh follow-status request on every click. The
    // following link always opens BlogHolderActivity with bloggerId, while the other stat links
    // are gated by homepageMode.
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.followBlogger -> bloggerViewModel.fetchFollowStatus(bloggerId).observe(this@BloggerHomepageActivity, FollowObserver(this@BloggerHomepageActivity))
            R.id.bloggerFollowersText, R.id.bloggerFollowers -> if (homepageMode) {
                MyFansActivity.start(this)
            }
            R.id.bloggerLikesText, R.id.bloggerLikes -> if (homepageMode) {
                val intent = GeneralJumpIntent(firstString = getString(R.string.message))
                BlogHolderActivity.start(this, intent)
            }
            R.id.bloggerFollowingText, R.id.bloggerFollowing -> {
                val intent = GeneralJumpIntent(firstString = getString(R.string.title_fans), firstLong = bloggerId)
                BlogHolderActivity.start(this, intent)
            }
            R.id.bloggerArticlesText, R.id.bloggerArticles -> if (homepageMode) {
                val intent = GeneralJumpIntent(firstString = getString(R.string.title_write_article))
                BlogHolderActivity.start(this, intent)
            }
            R.id.bloggerCurrencyText, R.id.bloggerCurrency -> if (homepageMode) {
                Analytics.client.currency.observe(this@BloggerHomepageActivity, CurrencyObserver(this))
            }
        }
    }

    // The fallback for EXTRA_HPT is the field's current value (true), so a launch without the
    // extra behaves as homepage mode.
    override fun initViews(savedInstanceState: Bundle?) {
        homepageMode = intent.getBooleanExtra(EXTRA_HPT, homepageMode)
        // Captures whatever bloggerId holds at this moment, which is -1 unless it was set earlier.
        req = DiscoverGoodsListRequest(bloggerId, null, null, 1)
        initRecyclerView()
        bloggerArticleTab.setSetUnderLine(true)
        rgBlogger.setOnCheckedChangeListener(TabCheckListener(this))
        bloggerArticles.setOnClickListener(this)
        bloggerFollowers.setOnClickListener(this)
        bloggerFollowersText.setOnClickListener(this)
        bloggerFollowingText.setOnClickListener(this)
        bloggerFollowing.setOnClickListener(this)
        bloggerArticlesText.setOnClickListener(this)
        bloggerArticles.setOnClickListener(this)
        bloggerLikesText.setOnClickListener(this)
        bloggerLikes.setOnClickListener(this)
        bloggerCurrencyText.setOnClickListener(this)
        bloggerCurrency.setOnClickListener(this)
        followBlogger.setOnClickListener(this)
        toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        toolbar.setOnMenuItemClickListener(BloggerMenuItemClickListener(this))
        bloggerAppbar.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    override fun initData() {}

    // Throws NoSuchElementException if the list holds no DiscoverGoodStuffAdapter, and must run
    // after initRecyclerView because adapterList is lateinit.
    fun findGoodStuffAdapter(): DiscoverGoodStuffAdapter =
            adapterList.filterIsInstance(DiscoverGoodStuffAdapter::class.java).first()

    private fun initRecyclerView() {
        val viewPool = RecyclerView.RecycledViewPool()
        bloggerRv.setRecycledViewPool(viewPool)
        // Allows up to 20 recycled views for view type 30 in this pool.
        viewPool.setMaxRecycledViews(30, 20)
        val virtualLayoutManager = VirtualLayoutManager(this)
        bloggerRv.layoutManager = virtualLayoutManager
        adapter = VirtualAdapter(virtualLayoutManager)
        bloggerRv.adapter = adapter
        adapterList = ArrayList()
        val discoverGoodStuffAdapter = DiscoverGoodStuffAdapter()
        discoverGoodStuffAdapter.setOnItemClickListener(this)
        discoverGoodStuffAdapter.setOnItemChildClickListener(this)
        adapterList.add(discoverGoodStuffAdapter)
        adapter.setAdapters(adapterList)
        adapter.setOnLoadMoreListener(this, bloggerRv)
        // Load-more is registered but switched off until something re-enables it.
        adapter.setEnableLoadMore(false)
        // The parent is passed only for layout params; attachToRoot is false.
        emptyView = layoutInflater.inflate(R.layout.item_empty, bloggerRv.parent as ViewGroup, false)
    }

    // Reloading on every resume refreshes the header after returning from the fans, follow or post
    // screens.
    override fun onResume() {
        super.onResume()
        loadBloggerInfo()
    }

    // A missing extra yields -1, and any id that is not positive (such as 0 or -1) is sent as
    // null. For example, an extra of 42 requests blogger 42.
    private fun loadBloggerInfo(refresh: Boolean = true) {
        val id = intent.getLongExtra(EXTRA_BLOGGER_ID, -1)
        bloggerViewModel.getBloggerBasicInfo(if (id > 0) id else null, refresh).observe(this, BloggerHomepageObserver(this))
    }

    // The same req object is reused for every page, and isRefresh is passed to the observer so it
    // can tell a refresh from an appended page.
    fun loadGoodStuff(isRefresh: Boolean, isLoadMore: Boolean) {
        goodStuffViewModel.fetchGoodStuffList(isRefresh, req).observe(this@BloggerHomepageActivity,
                GoodStuffObserver2(this, isRefresh))
    }

    // Called by the VirtualAdapter on scroll-to-end once load-more is enabled; it fetches the next
    // page without refreshing.
    override fun onLoadMoreRequested() {
        loadGoodStuff(false, true)
    }

    lateinit var req: DiscoverGoodsListRequest

    // Items with cateType 1 open the article detail and items with cateType 2 open the video page;
    // any other type is ignored.
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        when (adapter) {
            is DiscoverGoodStuffAdapter -> {
                // The position indexes the sub-adapter's data directly and is cast to
                // GeneralGoodStuffBean.
                val item = adapter.data[position] as GeneralGoodStuffBean
                when (item.cateType) {
                    1 -> BlogDetailActivity.start(this, item.id.asParam())
                    2 -> BloggerVideoActivity.start(this, item.id.asParam(), true)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        when (adapter) {
            is DiscoverGoodStuffAdapter -> {
                // The id is resolved before the view check, so any child click reads the item even
                // if nothing follows.
                val blogId = (adapter.data[position] as GeneralGoodStuffBean).id.asParam()
                when (view?.id) {
                    // Avatar and name taps are caught but perform no action.
                    R.id.goodStuffAuthorAvatar, R.id.goodStuffAuthorName -> { }
                    R.id.goodStuffLikeCount -> blogManagerViewModel.addBlog2Likes(blogId).observe(this@BloggerHomepageActivity, BloggerStateObserver(this))
                }
            }
        }
    }

    companion object {
        const val EXTRA_HPT = "hpt"
        const val EXTRA_BLOGGER_ID = "bloggerId"

        /**
         * A null bloggerId leaves loadBloggerInfo reading -1, so the request is sent with a null
         * id.
         */
        fun launch(context: Context, bloggerId: Long?, homepageMode: Boolean = true) {
            val starter = Intent(context, BloggerHomepageActivity::class.java)
                    .putExtra(EXTRA_HPT, homepageMode)
                    .putExtra(EXTRA_BLOGGER_ID, bloggerId)
            context.startActivity(starter)
        }
    }
}
