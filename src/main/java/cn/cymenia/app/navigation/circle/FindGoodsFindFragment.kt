/*
 * Shows one category of goods, chosen by an integer type from the fragment arguments, as a
 * two-column staggered grid with pull-to-refresh and pull-up loading. onCreate reads the type and
 * builds a single request object, createViewModels supplies the list and web view models, and
 * onSupportVisible wires the grid and refresh layout, then starts an immediate refresh. Both
 * refresh and load-more go through loadData, which asks FindGoodsVM for data and attaches a
 * FindGoodsObserver carrying the two flags. Item taps report the item id to WebViewModel and then
 * open either an H5 page or a video screen, depending on cateType.
 */
package cn.cymenia.app.navigation.circle

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.rensatix.app.FindGoodsObserver
import cn.rensatix.app.GoodsListApi
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import cn.rensatix.app.Logger
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.circle.adapter.FindGoodsRecyAdapter
import cn.cymenia.app.navigation.circle.vm.FindGoodsVM
import cn.cymenia.app.webview.WebViewModel
import cn.cymenia.domin.bean.circle.FindGoodsListItemBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class FindGoodsFindFragment : BaseSupportFragment(),
    FindGoodsRecyAdapter.OnItemClickListener,
    OnRefreshListener, OnLoadMoreListener {
    companion object FindGoodsFindFragmentFactory {
        const val GOODS_TYPE_KEY = "fgoodstype"

        /**
         * Stores the goods type in the arguments bundle so onCreate can read it back, including
         * when the system recreates the fragment from its saved arguments.
         */
        @JvmStatic
        fun newInstance(goodsType: Int) =
            FindGoodsFindFragment().apply {
                arguments = Bundle().apply {
                    putInt(GOODS_TYPE_KEY, goodsType)
                }
            }
    }

    /**
     * Stays 1 only when there are no arguments; if arguments exist without the key, getInt yields
     * 0.
     */
    private var goodsType = 1
    lateinit var mFindGoodsVM: FindGoodsVM
    lateinit var mWebViewModel: WebViewModel
    /**
     * Built once in onCreate from goodsType and reused by every refresh and load-more call.
     */
    lateinit var mReq: GoodsListApi.FindGoodsReq
    var items = arrayListOf<FindGoodsListItemBean>()

    /**
     * Both view models are scoped to this fragment and returned together as a list, while
     * createViewModel returns null.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        val list = mutableListOf<ViewModel>()
        mFindGoodsVM = ViewModelProvider(this).get(FindGoodsVM::class.java)
        list.add(mFindGoodsVM)

        mWebViewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        list.add(mWebViewModel)

        return list
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_findgoods_sub
    }

    override fun createViewModel(): ViewModel? {
        return null
    }


    lateinit var mFindGoodsAdapter: FindGoodsRecyAdapter
    /**
     * Runs each time the fragment becomes visible, so the layout manager, a new adapter and the
     * refresh settings are set again and another refresh starts every time.
     */
    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        //瀑布流
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.findGoodsRecyclerView).layoutManager = manager
        // With no gap handling, items are not moved between the two columns after layout to close
        // gaps.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        //adapter
        mFindGoodsAdapter = FindGoodsRecyAdapter()
        mFindGoodsAdapter.listener = this
        requireView().findViewById<RecyclerView>(R.id.findGoodsRecyclerView).adapter = mFindGoodsAdapter
        // A null animator means item changes are applied without animation.
        requireView().findViewById<RecyclerView>(R.id.findGoodsRecyclerView).itemAnimator = null

        // The cast picks which a(...) overload receives the fragment, because it implements both
        // OnRefreshListener and OnLoadMoreListener.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this as OnRefreshListener)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
            .setOnLoadMoreListener(this as OnLoadMoreListener)
        // Load-more happens only when the user pulls up, not on reaching the end, and the next
        // setting allows it even when the list is shorter than the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableLoadMoreWhenContentNotFull(
            true
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableOverScrollDrag(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableScrollContentWhenLoaded(true)
        // Starts a refresh at once; because the last argument is false it is a real refresh that
        // calls onRefresh rather than only the animation, so the first data loads from here.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
            .autoRefresh(0, 1, 1f, false)
        // A zero finish duration ends the footer's finished state immediately.
        requireView().findViewById<ClassicsFooter>(R.id.footer).setFinishDuration(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            goodsType = it.getInt(GOODS_TYPE_KEY)
        }
        mReq = GoodsListApi.FindGoodsReq(goodsType)
    }

    /**
     * Each call observes the newly returned LiveData with a new FindGoodsObserver tied to this
     * fragment's lifecycle; the flags tell the view model and the observer which gesture triggered
     * the load, e.g. onRefresh passes false, true and onLoadMore passes true, false.
     */
    private fun loadData(loadMore: Boolean, fromRefresh: Boolean) {
        mFindGoodsVM.loadGoodsList(mReq, loadMore, fromRefresh)
            .observe(this, FindGoodsObserver(this, loadMore, fromRefresh))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(false, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true, false)
    }

    override fun onItemClick(item: FindGoodsListItemBean, pos: Int) {
        // Called on every tap, before the branch; item.id goes through toString, so a null id is
        // sent as the text null.
        mWebViewModel.requestData(item.id.toString())
        // cateType 1 means an H5 jump to contentUrl, made only when the URL is non-empty and a
        // context exists; a null or empty URL is only logged. Any other cateType starts
        // FindGoodsSlideVideoActivity with the id and goodsType, and this is skipped when id is
        // null or the fragment has no context.
        when (item.cateType) {
            1 -> {
                item.contentUrl.let {
                    if (it != null && it.isNotEmpty()) {
                        context?.let { c ->
                            NavigationHelper.openJump(
                                c, GeneralAdsBean(item.id.toString(), "H5", it, null, 0)
                            )
                        }
                    } else {
                        Logger.d("contentUrl：$it")
                    }
                }
            }
            else -> {
                //视频
                context?.let { c ->
                    item.id?.let { FindGoodsSlideVideoActivity.start(c, it, goodsType) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
