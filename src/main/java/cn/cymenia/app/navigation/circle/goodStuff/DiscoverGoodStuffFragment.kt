/*
 * Shows the good-stuff feed as tabbed labels above a paged list of posts. The view models from
 * createViewModels must exist before bindViewModels runs, because it reads them through lateinit
 * fields. bindViewModels creates the shared request, builds the recycler, starts the label fetch
 * and wires the refresh, service and write-menu hooks. Loads go through loadGoods, which observes
 * a new LiveData for each call with the shared req. Taps on a post open a detail screen by its
 * type, and taps on its like count go through blogManagerViewModel.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.rensatix.app.CacheClearable
import cn.rensatix.app.AutoDisposeService
import cn.rensatix.app.DiscoverGoodsListRequest
import cn.rensatix.app.GeneralLabelObserver
import cn.rensatix.app.GoodStuffRefreshListener
import cn.rensatix.app.GoodStuffResultObserver
import cn.rensatix.app.GoodStuffTabSelectedListener
import cn.rensatix.app.LikeStatusObserver
import cn.cymenia.app.widget.vlayout.VirtualAdapter.OnItemChildClickListener
import cn.rensatix.app.PostTypeMenuListener
import cn.rensatix.app.R
import cn.rensatix.app.ScopedConsumer
import cn.rensatix.app.ServiceLocator
import cn.rensatix.app.UserStatusEvent
import cn.rensatix.app.asNotBlank
import cn.rensatix.app.dp
import cn.rensatix.app.getColorById
import cn.rensatix.app.throttleClick
import cn.rensatix.app.toLongOrDefault
import cn.cymenia.app.base.ui.LazyFragment
import cn.cymenia.app.navigation.circle.goodStuff.adapter.DiscoverGoodStuffAdapter
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean
import cn.cymenia.domin.bean.circle.GeneralLabel

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose

import kotlinx.android.synthetic.main.fragment_discover_good_stuff.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoverGoodStuffFragment :
    LazyFragment(), VirtualAdapter.OnLoadMoreListener, VirtualAdapter.OnItemClickListener, CacheClearable, OnItemChildClickListener {
    lateinit var adapter: VirtualAdapter

    lateinit var adapterList: MutableList<DelegateAdapter.Adapter<*>>

    private lateinit var goodStuffViewModel: GoodStuffViewModel
    private lateinit var blogManagerViewModel: BlogManagerViewModel

    lateinit var req: DiscoverGoodsListRequest

    private var goodsStuffType: String? = null

    var labels = arrayListOf<GeneralLabel>()

    /**
     * Searches adapterList for the DiscoverGoodStuffAdapter. It needs initRecyclerView to have set
     * adapterList, and first() throws NoSuchElementException when no such adapter is in the list.
     */
    val goodStuffAdapter: DiscoverGoodStuffAdapter?
        get() = adapterList.filterIsInstance(DiscoverGoodStuffAdapter::class.java).first()

    override fun createViewModels(): MutableList<ViewModel> {
        val mutableListOf = mutableListOf<ViewModel>()
        goodStuffViewModel = ViewModelProvider(this)[GoodStuffViewModel::class.java]
        mutableListOf.add(goodStuffViewModel)

        blogManagerViewModel = ViewModelProvider(this)[BlogManagerViewModel::class.java]
        mutableListOf.add(blogManagerViewModel)
        return mutableListOf
    }

    override fun getLayoutId(): Int = R.layout.fragment_discover_good_stuff

    override fun bindViewModels() {
        // A single request object is created per view binding and passed to every later fetch.
        // Paging state that the view model keeps in it therefore carries over between calls.
        req = DiscoverGoodsListRequest()
        goodStuffRefreshLayout.setOnRefreshListener(GoodStuffRefreshListener(this))
        initRecyclerView()
        observeGoodStuff()
        // The subscription is scoped to this fragment's ON_DESTROY event. AutoDispose disposes it
        // there, so ScopedConsumer receives no events after the fragment is destroyed.
        ServiceLocator.getService(AutoDisposeService::class.java)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(ScopedConsumer(this))
        writeBlog?.throttleClick { showWriteMenu() }
    }

    override fun initViews(view: View) {
    }

    private fun initRecyclerView() {
        // The pool is created fresh for this RecyclerView and is not shared with other lists. Its
        // limit for view type 30 is raised to 20 held views.
        val recycledViewPool = RecyclerView.RecycledViewPool()
        goodStuffRv.setRecycledViewPool(recycledViewPool)
        recycledViewPool.setMaxRecycledViews(30, 20)

        val mainLayoutManager = VirtualLayoutManager(requireContext())
        adapter = VirtualAdapter(mainLayoutManager)
        goodStuffRv.layoutManager = mainLayoutManager
        goodStuffRv.adapter = adapter

        (goodStuffRv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        adapterList = mutableListOf()

        // The feed is one delegate adapter inside the VirtualAdapter. The fragment acts as its
        // cache-clear target and as its click and child-click listener.
        val goodStuffAdapter: VirtualItemAdapter<VirtualItemViewHolder> =
            DiscoverGoodStuffAdapter().apply { setCacheClearable(this@DiscoverGoodStuffFragment) }
        goodStuffAdapter.setOnItemClickListener(this)
        goodStuffAdapter.setOnItemChildClickListener(this)

        adapterList.add(goodStuffAdapter)

        adapter.setAdapters(adapterList)

        adapter.setOnLoadMoreListener(this, goodStuffRv)
        // Load-more starts switched off. Scrolling does not call onLoadMoreRequested until it is
        // enabled.
        adapter.setEnableLoadMore(false)
    }

    private fun observeGoodStuff() {
        goodStuffViewModel.fetchLabels().observe(this, GeneralLabelObserver(this))
    }

    /**
     * Does nothing when the fragment has no context. Each label becomes one tab with grey normal
     * and dark selected text colours; three labels give three tabs. Tab 0 is then selected and the
     * segment is told to redraw.
     */
    fun renderTabs(goodStuffBeans: List<GeneralLabel>) {
        context?.let { c ->
            this.tabSegment.apply {
                setMode(0)
                goodStuffBeans.forEach { label ->
                    addTab(
                        tabBuilder().setText(label.name.asNotBlank())
                            .setColor(getColorById(R.color.color_999), getColorById(R.color.colorBlack2b2b2b))
                            .build(c)
                    )
                    setItemSpaceInScrollMode(28.dp)
                    setPadding(20.dp, 0, 20.dp, 0)
                    addOnTabSelectedListener(tabSelectedListener)
                }
            }
            tabSegment.selectTab(0, true, false)
            tabSegment.notifyDataChanged()
        }
    }

    /**
     * Built lazily on first use, so every addOnTabSelectedListener call in renderTabs gets the
     * same instance.
     */
    private val tabSelectedListener: QMUIBasicTabSegment.OnTabSelectedListener by lazy {
        GoodStuffTabSelectedListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here and unregistration in onDestroyView. Between these calls
        // UserStatusEvent posts reach onUserStatusChanged on the main thread.
        EventBus.getDefault().register(this)
        arguments?.let {
            // Stays null when the fragment was built without arguments. newInstance always
            // supplies this argument.
            goodsStuffType = it.getString(ARG_TYPE)
        }
    }

    companion object {
        const val ARG_TYPE = "goods_stuff_type"
        @JvmStatic
        fun newInstance(type: String): DiscoverGoodStuffFragment {
            val fragment: DiscoverGoodStuffFragment = DiscoverGoodStuffFragment()
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onLoadMoreRequested() {
        // Requests the next page with isRefresh false, so the refresh spinner is not shown.
        loadGoods(false, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserStatusChanged(event: UserStatusEvent) {
        // Any login-state change reloads the feed from a refresh, with the spinner shown.
        loadGoods(isRefresh = true, isLoadMore = false)
    }

    /**
     * The spinner is switched on only for refreshes. GoodStuffResultObserver gets the same
     * isRefresh flag, so it can tell a reload from an appended page.
     */
    fun loadGoods(isRefresh: Boolean, isLoadMore: Boolean) {
        if (isRefresh) {
            goodStuffRefreshLayout.isRefreshing = true
        }
        val observer = goodStuffViewModel.fetchGoodStuffList(isRefresh, req)
        observer.observe(this, GoodStuffResultObserver(this, isRefresh))
    }

    override fun onItemChildClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        if (adapter is DiscoverGoodStuffAdapter) {
            // The position indexes adapter.data directly. An entry of any other type fails the
            // cast with ClassCastException.
            val bean = adapter.data[position] as GeneralGoodStuffBean
            val blogId = bean.id.toLongOrDefault()
            when (view?.id) {
                // Taps on the avatar and on the author name are matched but do nothing.
                R.id.goodStuffAuthorAvatar -> {
                }
                R.id.goodStuffAuthorName -> {
                }

                R.id.goodStuffLikeCount -> {
                    // Sends a like request for the post id. LikeStatusObserver gets the bean so it
                    // can apply the result to that row.
                    val observer = blogManagerViewModel.addBlog2Likes(blogId)
                    observer.observe(this, LikeStatusObserver(this, bean))
                }
            }
        }
    }

    private fun showWriteMenu() {
        context?.let { context ->
            val popupMenu = PopupMenu(context, writeBlog)
            popupMenu.menuInflater.inflate(R.menu.menu_blogger_home_page, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(PostTypeMenuListener(context))
            popupMenu.show()
        }
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        if (adapter is DiscoverGoodStuffAdapter) {
            context?.let { c ->
                val bean = adapter.data[position] as GeneralGoodStuffBean
                // Posts with cateType 1 open the blog detail screen, and cateType 2 opens the
                // video screen. Any other value is ignored. Both screens take the id converted
                // through toLongOrDefault.
                when (bean.cateType) {
                    1 -> BlogDetailActivity.start(c, bean.id.toLongOrDefault())
                    2 -> BloggerVideoActivity.start(c, bean.id.toLongOrDefault())
                }

            }
        }
    }
}
