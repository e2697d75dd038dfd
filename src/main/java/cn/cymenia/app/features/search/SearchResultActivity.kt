/*
 * Shows the goods search results for a keyword passed in as a SearchIntentView extra. initViews
 * reads that extra into the platform and a SearchRequest, then wires the tabs, recycler, filter,
 * coupon switch and bus listeners. The sort, coupon-only and platform fields are the shared state
 * that each control changes. Every change funnels into search(), which copies those fields into
 * resultReq and observes the view model's result. initViews must run before initData, because the
 * first search uses resultReq and the adapter list.
 */
package cn.cymenia.app.features.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.AccountManager
import cn.rensatix.app.BusEvent
import cn.rensatix.app.GoodsConverter
import cn.rensatix.app.R
import cn.rensatix.app.RxBus
import cn.rensatix.app.SearchBusConsumer
import cn.rensatix.app.SearchLoadMoreListener
import cn.rensatix.app.SearchRefreshListener
import cn.rensatix.app.SearchModelLazy
import cn.rensatix.app.SearchRequest
import cn.rensatix.app.SearchResultObserver
import cn.rensatix.app.SearchTabCheckListener2
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.bindToLifecycle
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.entity.SearchIntentView
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.navigation.mall.MallGoodsGridAdapter
import cn.cymenia.app.widget.CustomRadioButton
import cn.cymenia.app.widget.filter.FilterView
import cn.cymenia.app.widget.vlayout.VirtualAdapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_keyword_search_result.*

class SearchResultActivity : BaseViewModelActivity(), FilterView.FilterChangeListener,
    CompoundButton.OnCheckedChangeListener {

    // Sort code sent with each request; 0 is the default order and onFilterSelected sets values 1
    // to 6.
    private var sort: Int = 0
    // Coupon-only flag: 1 when the switch is checked, otherwise 0.
    private var onlyCoupon: Int = 0
    internal var emptyView: View? = null
    private var searchIntent: SearchIntentView? = null
    lateinit var resultReq: SearchRequest
    lateinit var mAdapterList: MutableList<DelegateAdapter.Adapter<*>>
    internal lateinit var mVirtualAdapter: VirtualAdapter

    internal var platform: String = "TB"
    private val goodsCache by lazy(SearchModelLazy(this))
    // Relies on initRecycler adding the MallGoodsGridAdapter as the first and only entry in
    // mAdapterList; calling this before initRecycler fails on the uninitialised list.
    internal fun goodsAdapter() = mAdapterList[0] as MallGoodsGridAdapter

    private fun initTabs() {
        // Maps the platform to a child index of rgSearch, so that tab starts checked and
        // underlined; the listener is set afterwards.
        val id = GoodsConverter.platformToIndex(platform)
        rgSearch.getChildAt(id).apply {
            (this as CustomRadioButton).setSetUnderLine(true)
            isChecked = true
        }
        rgSearch.setOnCheckedChangeListener(SearchTabCheckListener2(this))
    }

    private fun initRecycler() {
        // A shared pool with per-view-type caps on how many recycled holders are kept.
        val viewPool = RecyclerView.RecycledViewPool().apply {
            recyclerView.setRecycledViewPool(this)
            setMaxRecycledViews(546, 1)
            setMaxRecycledViews(117, 10)
            setMaxRecycledViews(4, 10)
        }
        val layoutManager = VirtualLayoutManager(this)
        ImageView(this).apply {
            scaleType = ImageView.ScaleType.MATRIX
        }
        layoutManager.setRecycleChildrenOnDetach(true)
        recyclerView.layoutManager = layoutManager
        mVirtualAdapter = VirtualAdapter(layoutManager)
        recyclerView.adapter = mVirtualAdapter
        mAdapterList = ArrayList()
        val mallGoodsGridAdapter = MallGoodsGridAdapter()
        mallGoodsGridAdapter.setOnItemClickListener(goodsCache)
        mAdapterList.add(mallGoodsGridAdapter)
        mVirtualAdapter.setAdapters(mAdapterList)
        // Inflated against the parent for layout params, but not attached to it.
        emptyView = layoutInflater.inflate(R.layout.item_empty, recyclerView.parent as ViewGroup, false)
        mVirtualAdapter.setOnLoadMoreListener(SearchLoadMoreListener(this), recyclerView)
        // Load-more starts off, even though its listener is registered on the line above.
        mVirtualAdapter.setEnableLoadMore(false)
    }

    override fun createViewModel(): ViewModel {
        // Also stores the model in resultViewModel, which search() uses.
        resultViewModel = ViewModelProvider(this).get(SearchForViewModel::class.java)
        return resultViewModel
    }

    lateinit var resultViewModel: SearchForViewModel

    companion object {
        fun start(context: Context, searchIntentView: SearchIntentView) {
            // Callers who are not logged in are sent to the auth screen, and the results screen is
            // not opened.
            if (!AccountManager.isLoggedIn()) {
                AuthActivity.launch(context)
                return
            }
            val intent = Intent(context, SearchResultActivity::class.java)
            // The "sgkw" key must match the one initViews reads.
            intent.putExtra("sgkw", searchIntentView)
            context.startActivity(intent)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        this.onlyCoupon = if (isChecked) 1 else 0
        // A coupon toggle reloads from scratch, with a refresh that is not load-more.
        showLoading()
        search(true, false)
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            // Tapping the keyword text also closes the screen, the same as back.
            R.id.back, R.id.searchKeyWord -> {
                finish()
            }
        }
    }

    override fun initData() {
        search(true, false)
    }

    // Matches the tapped label against the string array; unknown labels change nothing. Columns 1
    // to 3 pick between two codes by direction, e.g. strings[1] with isUp 1 gives sort 3, and any
    // other isUp gives 4.
    override fun onFilterSelected(text: String?, isUp: Int) {
        val strings = StringUtils.getStringArray(R.array.goods_filter_conditions_two)
        when (text) {
            strings[0] -> {
                sort = 0
                search(true, false)
            }
            strings[1] -> {
                sort = if (1 == isUp) 3 else 4
                search(true, false)
            }
            strings[2] -> {
                sort = if (1 == isUp) 1 else 2
                search(true, false)
            }
            strings[3] -> {
                sort = if (1 == isUp) 5 else 6
                search(true, false)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(statusBarView)
            .statusBarDarkFont(true, 0.2f)
            .init()
        swipeRefresh.setOnRefreshListener(SearchRefreshListener(this))
        // The keyword in resultReq is fixed here; later searches only update its platform, coupon
        // flag and sort.
        intent.getParcelableExtra<SearchIntentView>("sgkw").let {
            searchIntent = it
            platform = ViewUtils.safeString(it?.platform)
            resultReq = SearchRequest(ViewUtils.safeString(it?.searchWords), platform, onlyCoupon, sort)
            searchKeyWord.text = it?.searchWords
        }
        initTabs()
        initRecycler()
        goodsFilter.setFilterViewSelectListener(this)
        onlyShowCoupon.setOnCheckedChangeListener(this)
        searchKeyWord.setOnClickListener(this)
        back.setOnClickListener(this)
        // Bus events reach SearchBusConsumer until the lifecycle's ON_DESTROY event that
        // bindToLifecycle is given.
        RxBus.instance.toObservable(BusEvent::class.java)
            .bindToLifecycle(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(SearchBusConsumer(this))
    }

    // isOnRefresh turns on the swipe spinner and is passed to the view model; isLoadMore only goes
    // to the observer.
    internal fun search(isOnRefresh: Boolean, isLoadMore: Boolean) {
        if (isOnRefresh)
            swipeRefresh.isRefreshing = true
        // The current fields are copied in on every call, so the latest tab, filter and coupon
        // choices take effect.
        resultReq.setPlatform(platform)
        resultReq.setOnlyCoupon(onlyCoupon)
        resultReq.setSort(sort)
        // Every call observes a newly returned result with its own SearchResultObserver.
        resultViewModel.searchGoods(resultReq, isOnRefresh)
            .observe(this, SearchResultObserver(this, isOnRefresh, isLoadMore))
    }

    override fun getLayoutId(): Int = R.layout.activity_keyword_search_result
}
