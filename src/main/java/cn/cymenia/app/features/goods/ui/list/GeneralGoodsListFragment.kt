/*
 * Shows a goods list for one path, built from a path argument into a PathConfigReq in onCreate.
 * initViews sets up the swipe refresh, then stacks three delegate adapters in a
 * VirtualLayoutManager list: a horizontal goods strip, a filter bar and a goods grid. It then
 * starts the first load. Refresh, load-more and filter changes all go through loadGoods, which
 * copies the current sortType into req and observes the view model's result through
 * GoodsListObserver3. The internal update methods find their adapter in adapterList by type and
 * push data into it.
 */
package cn.cymenia.app.features.goods.ui.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.CacheClearable
import cn.rensatix.app.GoodsClickListener
import cn.rensatix.app.GoodsConverter
import cn.rensatix.app.GoodsListObserver3
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import cn.rensatix.app.formatPath
import cn.cymenia.app.base.ui.BaseViewModelFragment
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.features.goods.GeneralGoodsListViewModel
import cn.cymenia.app.navigation.home.sub.SimpleFilterViewAdapter
import cn.cymenia.app.navigation.home.sub.SimpleHorizontalGoodsAdapter
import cn.cymenia.app.navigation.mall.MallGoodsGridAdapter
import cn.cymenia.app.widget.filter.FilterView
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.request.PathConfigReq
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.StringUtils

class GeneralGoodsListFragment : BaseViewModelFragment(),
       SwipeRefreshLayout.OnRefreshListener, GoodsClickListener,
       CacheClearable, FilterView.FilterChangeListener, VirtualAdapter.OnLoadMoreListener, VirtualAdapter.OnItemClickListener {
    companion object {
        /**
         * Bundle key written by newInstance and read back in onCreate.
         */
        const val ARG_PATH_URL = "pathUrl"

        @JvmStatic
        fun newInstance(pathUrl: String): GeneralGoodsListFragment {
            val fragment = GeneralGoodsListFragment()
            val args = Bundle()
            args.putString(ARG_PATH_URL, pathUrl)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only by onFilterSelected and copied into req.sort on every load, so a later refresh or
     * load-more keeps the chosen sort.
     */
    private var sortType: Int = 0
    private lateinit var viewModel: GeneralGoodsListViewModel
    internal lateinit var adapter: VirtualAdapter
    /**
     * Holds the horizontal, filter and grid adapters in that order, which is also their display
     * order. The helpers below take the first adapter of each type.
     */
    internal lateinit var adapterList: MutableList<DelegateAdapter.Adapter<*>>
    private lateinit var req: PathConfigReq
    internal var emptyView: View? = null

    private fun initRecyclerView() {
        // The same pool is handed to the horizontal adapter, so its rows can reuse views cached
        // for the outer list.
        val recyclerPool = RecyclerView.RecycledViewPool()
        requireView().findViewById<RecyclerView>(R.id.generalListRv).setRecycledViewPool(recyclerPool)
        // cache sizes per view type of the shared pool
        recyclerPool.setMaxRecycledViews(546, 1)
        recyclerPool.setMaxRecycledViews(121, 1)
        recyclerPool.setMaxRecycledViews(8, 1)
        recyclerPool.setMaxRecycledViews(117, 10)

        val layoutManager = VirtualLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.generalListRv).layoutManager = layoutManager
        adapter = VirtualAdapter(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.generalListRv).adapter = adapter
        adapterList = mutableListOf()

        val horizontalAdapter: SimpleHorizontalGoodsAdapter = SimpleHorizontalGoodsAdapter(recyclerPool)
        horizontalAdapter.setItemListener(this)
        adapterList.add(horizontalAdapter)



        val filterAdapter = SimpleFilterViewAdapter()
        filterAdapter.setFilterListener(this)
        adapterList.add(filterAdapter)

        val gridAdapter: VirtualItemAdapter<VirtualItemViewHolder> = MallGoodsGridAdapter()
        gridAdapter.setOnItemClickListener(this)
        adapterList.add(gridAdapter)
        adapter.setAdapters(adapterList)

        // Load-more is wired to the list but starts disabled.
        adapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.generalListRv))
        adapter.setEnableLoadMore(false)

        // The item_empty layout is inflated against the list's parent so its layout params
        // resolve, but it is not attached here.
        emptyView =
            layoutInflater.inflate(R.layout.item_empty, requireView().findViewById<RecyclerView>(R.id.generalListRv).parent as ViewGroup, false)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_general_goods_list
    }

    override fun initViews(view: View) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        // Shows the spinner at once, because initViews starts the first load itself.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        initRecyclerView()
        loadGoods(true, false)
    }


    override fun initImmersionBar(): ViewModel? {

        // Scoped to this fragment. loadGoods needs it assigned before the first load.
        viewModel = ViewModelProvider(this).get(GeneralGoodsListViewModel::class.java)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing path argument becomes an empty string. When there are no arguments at all,
            // req is not built.
            val pathUrl = it.getString(ARG_PATH_URL, "")
            val path = pathUrl.formatPath()
            req = PathConfigReq(PathConfigReq.trimTrailingSlash(path), sortType)
        }
    }

    override fun onLoadMoreRequested() {

        // Not a refresh and flagged as more, so the grid appends the page instead of replacing it.
        loadGoods(false, true)
    }

    override fun onRefresh() {

        loadGoods(true, false)
    }

    internal fun setHorizontalGoods(horList: List<GeneralGoodsBean>?) {
        // A null or empty list leaves the current strip untouched.
        if (horList.isNullOrEmpty()) return

        val horizontalAdapters = adapterList.filterIsInstance<SimpleHorizontalGoodsAdapter>()
        val horizontalAdapter = horizontalAdapters.getOrNull(0)

        horizontalAdapter?.setData(horList as ArrayList<GeneralGoodsBean>)
    }

    override fun onFilterSelected(text: String?, index: Int) {
        // The incoming text is matched against this string array. Text that matches none of the
        // first four entries changes neither sortType nor the data.
        val array = StringUtils.getStringArray(R.array.goods_filter_conditions)

        when (text) {
            array[0] -> {
                sortType = 0
                loadGoods(true, false, true)
            }
            array[1] -> {
                // Each condition maps its two index states to a pair of codes. For example, the
                // second condition with index 1 gives sortType 3, and any other index gives 4.
                // Every filter change reloads as a sorted refresh.
                sortType = if (1 == index) 3 else 4
                loadGoods(true, false, true)
            }
            array[2] -> {
                sortType = if (1 == index) 1 else 2
                loadGoods(true, false, true)
            }
            array[3] -> {
                sortType = if (1 == index) 5 else 6
                loadGoods(true, false, true)
            }
        }
    }

    override fun onGoodsClick(index: Int, item: GeneralGoodsBean,
                               section: RecyclerView.Adapter<*>
    ) {
        // Nothing happens when the fragment has no context. Otherwise a jump intent is built from
        // the bean's platform, couponUrlForJd and goodsId.
        context?.let {
            val jumpIntent =
                GeneralJumpIntent(
                    0,
                    0,
                    platform = item.platform,
                    goodsMarkId = item.couponUrlForJd,
                    goodsId = item.goodsId
                )
            NavigationHelper.openJump(it, jumpIntent)
        }
    }

    private fun loadGoods(isRefresh: Boolean, isMore: Boolean, isSort: Boolean = false) {

        // req is shared across calls, so the sort must be written in before each request.
        req.sort = sortType

        // Each call observes a fresh LiveData with an observer that carries this call's refresh,
        // more and sort flags.
        viewModel.loadPathGoods(isRefresh, req).observe(this, GoodsListObserver3(this, isRefresh,
            isMore, isSort))
    }

    internal fun updateFilterState(isSort: Boolean?) {
        // Only an explicit true makes the filter bar sticky. Null or false leaves it as it is.
        if (isSort == true) {
            val filterAdapters = adapterList.filterIsInstance<SimpleFilterViewAdapter>()
            val filterAdapter = filterAdapters.getOrNull(0)

            filterAdapter?.setStickyVisible(true)
        }
    }

    internal fun updateGoodsGrid(list: List<GeneralGoodsBean>?, isMore: Boolean) {

        // An empty or null page leaves the grid as it is.
        if (list.isNullOrEmpty()) return

        val gridAdapterList = adapterList.filterIsInstance<MallGoodsGridAdapter>()
        val gridAdapter: MallGoodsGridAdapter? = gridAdapterList.getOrNull(0)

        // Load-more pages are added after the existing items, while any other load replaces the
        // grid contents.
        if (isMore) {
            gridAdapter?.addData(GoodsConverter.toGoodsWithAdsItems(list))
        } else {
            gridAdapter?.setNewData(GoodsConverter.toGoodsWithAdsItems(list))
        }
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        when (adapter) {
            is MallGoodsGridAdapter -> {
                // The item is cast to a nullable view type, so a null entry is skipped.
                val bean = adapter.data[position] as GoodsWithAdsItemView?
                bean?.let {
                    context?.let {
                        val jumpIntent =
                            GeneralJumpIntent(0,
                                0,
                                platform = bean.getPlatform(),
                                goodsMarkId = bean.couponUrlForJd,
                                goodsId = bean.goodsId)
                        NavigationHelper.openJump(it, jumpIntent)
                    }

                }
            }
        }
    }
}
