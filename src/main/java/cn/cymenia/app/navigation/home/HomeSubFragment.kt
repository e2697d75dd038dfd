/*
 * Shows one home-tab page of goods: a horizontal goods strip, a filter bar and a goods grid,
 * stacked in one RecyclerView through a VirtualAdapter. onCreate builds the path request from the
 * category argument, and onSupportVisible then builds the list and sends the first refresh. Filter
 * choices become a numeric sort that is stored in the fragment and copied into the request by
 * loadGoods. The result observer feeds data back through setMallGoods, applyHorizontalGoods and
 * setFilterSelected. Clicks on grid items and on goods in the strip both open the same jump screen
 * for the chosen goods.
 */
package cn.cymenia.app.navigation.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.GoodsClickListener
import cn.rensatix.app.GoodsConverter
import cn.rensatix.app.HomeGoodsResultObserver
import cn.rensatix.app.HomeLoadMoreListener
import cn.rensatix.app.HomeRefreshListener
import cn.cymenia.app.widget.vlayout.VirtualAdapter.OnItemClickListener as ItemClickListener
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import cn.rensatix.app.ScrollToTopClickListener
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.GeneralGoodsListViewModel
import cn.cymenia.app.navigation.home.sub.SimpleFilterViewAdapter
import cn.cymenia.app.navigation.home.sub.SimpleHorizontalGoodsAdapter
import cn.cymenia.app.navigation.mall.MallGoodsGridAdapter
import cn.cymenia.app.widget.filter.FilterView
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.request.PathConfigReq
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.StringUtils
import kotlinx.android.synthetic.main.fragment_home_sub.*
import kotlin.jvm.JvmStatic

class HomeSubFragment : BaseSupportFragment(),
    GoodsClickListener, FilterView.FilterChangeListener, ItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_sub
    }

    companion object {
        const val KEY_CATEGORY = "fqcat"

        /**
         * The category passed here is the only source of the request path. A fragment created
         * without these arguments never gets goodsListReq, and loadGoods then fails on the
         * uninitialized property.
         */
        @JvmStatic
        fun newInstance(type: String): HomeSubFragment {
            val fragment = HomeSubFragment()
            val arguments = Bundle()
            arguments.putString(KEY_CATEGORY, type)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Sort code sent with every load. It is 0 until a filter is chosen, and onFilterSelected
     * otherwise sets it to a value from 1 to 6.
     */
    private var sort = 0
    private var category: String? = null

    //adapter
    internal lateinit var virtualAdapter: VirtualAdapter
    internal lateinit var adapterList: MutableList<DelegateAdapter.Adapter<*>>
    /**
     * Inflated in initRecyclerView but not attached there, and null until that runs.
     */
    internal var emptyView: View? = null

    //viewmodel,request
    private lateinit var goodsListReq: PathConfigReq
    private lateinit var goodsListVM: GeneralGoodsListViewModel

    /**
     * Each call runs the whole setup again: a new pool, layout manager and adapter list replace
     * the old ones, and data is loaded with refresh true, so items from earlier adapters are not
     * carried over.
     */
    override fun onSupportVisible(savedInstanceState: Bundle?) {
        swipeRefresh.isRefreshing = true
        swipeRefresh.setOnRefreshListener(HomeRefreshListener(this))

        initRecyclerView()
        loadGoods(true, loadMore = false)
    }

    override fun createViewModels(): List<ViewModel> {
        val models = ArrayList<ViewModel>()
        goodsListVM = ViewModelProvider(this).get(GeneralGoodsListViewModel::class.java).also { models.add(it) }
        return models
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, neither category nor goodsListReq is set.
        arguments?.let { bundle ->
            category = bundle.getString(KEY_CATEGORY, "")
            category?.also {
                // The trailing slash is trimmed from the category before it becomes the request
                // path.
                this.goodsListReq = PathConfigReq(PathConfigReq.trimTrailingSlash(it), 0)
            }
        }
    }

    private fun initRecyclerView() {
        //recyclerView pool
        val pool = RecyclerView.RecycledViewPool()
        // The same pool is also handed to SimpleHorizontalGoodsAdapter below, so the strip
        // receives the pool the outer list recycles into.
        recyclerView.setRecycledViewPool(pool)
        // Each call sets the cap for one view type, and a later call for the same type replaces
        // the earlier cap.
        pool.setMaxRecycledViews(546, 3)
        pool.setMaxRecycledViews(546, 1)
        pool.setMaxRecycledViews(121, 1)
        pool.setMaxRecycledViews(8, 1)
        pool.setMaxRecycledViews(117, 10)

        // This is null when the fragment has no context, and VirtualAdapter then receives null.
        val layoutManager = context?.let { VirtualLayoutManager(it) }
        recyclerView.layoutManager = layoutManager
        this.virtualAdapter = VirtualAdapter(layoutManager)

        //上拉加载
        virtualAdapter.setOnLoadMoreListener(HomeLoadMoreListener(this), recyclerView)
        virtualAdapter.setEnableLoadMore(false)
        recyclerView.adapter = virtualAdapter

        //滚动到顶部
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // States 1 and 2 are dragging and settling, so the button hides as soon as the
                    // list moves.
                    1, 2 -> scrollToTop?.let { ViewUtils.hide(it) }
                    else -> (recyclerView.layoutManager as VirtualLayoutManager).also {
                        if (it.findFirstVisibleItemPosition() > 5)
                            scrollToTop?.let { view -> ViewUtils.show(view) }
                    }
                }
            }
        })

        // The order of this list is the order the blocks appear on screen: strip, then filter bar,
        // then grid.
        adapterList = ArrayList()

        //horizontal goods adapter
        adapterList.add(SimpleHorizontalGoodsAdapter(pool).apply {
            setItemListener(this@HomeSubFragment)
        })
        //filter adapter
        adapterList.add(SimpleFilterViewAdapter().apply {
            setFilterListener(this@HomeSubFragment)
        })
        //add normal item adapters
        adapterList.add(MallGoodsGridAdapter().apply {
            setOnItemClickListener(this@HomeSubFragment)
        })

        virtualAdapter.setAdapters(adapterList)
        //关闭上拉加载
        virtualAdapter.setEnableLoadMore(false)
        //回到顶部
        scrollToTop?.setOnClickListener(ScrollToTopClickListener(this))
        //empty view
        val emptyViewParent = recyclerView.parent as ViewGroup
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it to the hierarchy.
        this.emptyView = this.layoutInflater.inflate(R.layout.item_empty, emptyViewParent, false)
    }

    /**
     * The sort field is copied into the shared request before each load, so a refresh after a
     * filter change and a later load-more both use the latest sort. refresh goes to the view
     * model, and the observer receives it together with loadMore and showFilterTextView.
     */
    internal fun loadGoods(refresh: Boolean, loadMore: Boolean, showFilterTextView: Boolean = false) {
        //排序
        goodsListReq.sort = sort
        goodsListVM.loadPathGoods(refresh, goodsListReq)
            .observe(this, HomeGoodsResultObserver(this, refresh, loadMore, showFilterTextView))
    }

    /**
     * Matches the clicked label by its index in the string array and maps it, plus direction, to a
     * sort code. Index 0 gives 0, index 1 gives 3 or 4, index 2 gives 1 or 2 and index 3 gives 5
     * or 6, the first of each pair when sort is 1. For example, the label at index 3 with sort 2
     * sets 6 and reloads with refresh true. Any other label changes nothing and sends no request.
     */
    override fun onFilterSelected(name: String?, sort: Int) {
        val filterConditions = StringUtils.getStringArray(R.array.goods_filter_conditions)
        when (name) {
            filterConditions[0] -> {
                this.sort = 0
                loadGoods(true, loadMore = false, showFilterTextView = true)
            }

            filterConditions[1] -> {
                this.sort = if (1 == sort) {
                    3
                } else {
                    4
                }
                loadGoods(true, loadMore = false, showFilterTextView = true)
            }

            filterConditions[2] -> {
                this.sort = if (1 == sort) {
                    1
                } else {
                    2
                }
                loadGoods(true, loadMore = false, showFilterTextView = true)
            }

            filterConditions[3] -> {
                this.sort = if (1 == sort) {
                    5
                } else {
                    6
                }
                loadGoods(true, loadMore = false, showFilterTextView = true)
            }

            else -> {
            }
        }
    }

    internal fun setMallGoods(goods: List<GeneralGoodsBean>?, append: Boolean) {
        // Null or empty input returns early, so an empty result leaves the grid's current items in
        // place.
        if (goods.isNullOrEmpty()) return
        // The lookup is by type, so the call does nothing if no grid adapter is in the list.
        // adapterList must already be set by initRecyclerView.
        adapterList.filterIsInstance<MallGoodsGridAdapter>().getOrNull(0)?.also {
            // append adds after the current items for load-more; otherwise the grid's data is
            // replaced.
            if (append) {
                it.addData(GoodsConverter.toGoodsWithAdsItems(goods))
            } else {
                it.setNewData(GoodsConverter.toGoodsWithAdsItems(goods))
            }
        }
    }

    internal fun applyHorizontalGoods(goods: List<GeneralGoodsBean>?) {
        // Uses the same early return and type lookup as setMallGoods, but the strip is always
        // replaced, never appended to.
        if (goods.isNullOrEmpty()) return
        adapterList.filterIsInstance<SimpleHorizontalGoodsAdapter>().getOrNull(0)
            ?.setData(goods as ArrayList<GeneralGoodsBean>)
    }

    internal fun setFilterSelected(selected: Boolean?) {
        // Only true makes the filter bar sticky. False or null leaves it as it is, so nothing here
        // turns it off.
        if (true == selected) {
            adapterList.filterIsInstance<SimpleFilterViewAdapter>().getOrNull(0)?.setStickyVisible(true)
        }
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        // Only clicks from the grid adapter are handled; other adapters fall through the when with
        // no effect.
        when (adapter) {
            is MallGoodsGridAdapter -> {
                // A null item at the position is skipped, and so is the click when the fragment
                // has no context.
                adapter.data[position]?.also {
                    context?.apply {
                        NavigationHelper.openJump(
                            this,
                            GeneralJumpIntent(
                                0, 0,
                                platform = it.platform,
                                couponUrlForJd = it.couponUrlForJd,
                                goodsId = it.goodsId
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Takes the goods object directly instead of reading it from adapter data, and builds the same
     * jump intent from platform, couponUrlForJd and goodsId. id and adapter are not used.
     */
    override fun onGoodsClick(id: Int, goods: GeneralGoodsBean, adapter: RecyclerView.Adapter<*>) {
        context?.apply {
            NavigationHelper.openJump(
                this,
                GeneralJumpIntent(
                    0, 0,
                    platform = goods.platform,
                    couponUrlForJd = goods.couponUrlForJd,
                    goodsId = goods.goodsId
                )
            )
        }
    }

    override fun initImmersionBar(): ViewModel? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
