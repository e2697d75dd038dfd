/*
 * Shows a vertical list of goods through a MultiTypeAdapter, with pull-to-refresh, pull-up loading
 * and an EventBus hook that lets other parts of the app trigger more loading. onSupportVisible
 * creates a fresh PagingBase and wires the list and refresh layout, then starts an immediate
 * refresh. Refresh, load-more and RefreshEvent all go through loadData, which asks FindGoodsGoodVM
 * for data and observes it with a GoodsObserver. A tap on a row's share control opens the share
 * screen, other row taps open a jump for the goods, and the recommend link button observes a
 * shared Analytics live data.
 */
package cn.cymenia.app.navigation.circle

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.Analytics
import cn.rensatix.app.EventBusHelper
import cn.rensatix.app.GoodsObserver
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.PagingBase
import cn.rensatix.app.RecommendLinkObserver
import cn.rensatix.app.RefreshEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.app.navigation.circle.adapter.FindGoodsGoodAdapter
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import me.jessyan.peach.shop.R
import org.greenrobot.eventbus.ThreadMode

class FindGoodsGoodFragment : BaseSupportFragment(), OnRefreshListener, OnLoadMoreListener,
    FindGoodsGoodAdapter.OnItemClickListener {
    companion object FindGoodsGoodFragmentFactory {
        const val GOODS_TYPE_KEY = "fgoodstype"

        @JvmStatic
        fun newInstance(goodsType: Int) =
            FindGoodsGoodFragment().apply {
                arguments = Bundle().apply {
                    putInt(GOODS_TYPE_KEY, goodsType)
                }
            }
    }

    lateinit var mGoodsVM: FindGoodsGoodVM
    /**
     * Paging state passed to every load; it is replaced with a new instance each time the fragment
     * becomes visible and stays uninitialized until then, which refreshData checks.
     */
    lateinit var request: PagingBase
    /**
     * Assigned to the adapter in onSupportVisible, so the adapter displays this same list object.
     */
    var items = arrayListOf<GeneralGoodsBean>()
    override fun getLayoutId() = cn.rensatix.app.R.layout.fragment_main_findgoods_good

    override fun createViewModel(): ViewModel? {
        // mGoodsVM is assigned only here, so loadData must not run before createViewModel or the
        // lateinit access throws.
        mGoodsVM = ViewModelProvider(this).get(FindGoodsGoodVM::class.java)
        return mGoodsVM
    }

    lateinit var mAdapter: MultiTypeAdapter
    lateinit var mGoodsAdapter: FindGoodsGoodAdapter
    /**
     * Only the howRecommendGood id is handled; any other view reaching here does nothing.
     */
    override fun onClickView(v: View) {
        when (v.id) {
            R.id.howRecommendGood -> {
                // Each click replaces this fragment's observer on the shared live data.
                Analytics.getInstance().recommendLiveData.removeObservers(this)
                // The observer is bound to this fragment's lifecycle, so LiveData drops it once
                // the fragment is destroyed.
                Analytics.getInstance().recommendLiveData.observe(this, RecommendLinkObserver(requireContext()))
            }
        }
    }


    /**
     * Runs each time the fragment becomes visible: the paging object, adapters and refresh
     * settings are rebuilt and a refresh starts, so every return reloads through onRefresh.
     */
    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        requireView().findViewById<TextView>(cn.rensatix.app.R.id.howRecommendGood).setOnClickListener(this)
        request = PagingBase()

        //列表
        val manager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(cn.rensatix.app.R.id.goodsRecycle).layoutManager = manager
        //adapter
        mGoodsAdapter = FindGoodsGoodAdapter()
        mAdapter = MultiTypeAdapter()
        // Rows of type GeneralGoodsBean are bound by mGoodsAdapter, whose clicks come back to
        // onItemClick through the listener set next.
        mAdapter.register(GeneralGoodsBean::class, mGoodsAdapter)
        mGoodsAdapter.listener = this
        mAdapter.items = items
        requireView().findViewById<RecyclerView>(cn.rensatix.app.R.id.goodsRecycle).adapter = mAdapter

        // The cast picks which a(...) overload receives the fragment, because it implements both
        // OnRefreshListener and OnLoadMoreListener.
        requireView().findViewById<SmartRefreshLayout>(cn.rensatix.app.R.id.swipeRefresh).setOnRefreshListener(this as OnRefreshListener)
        requireView().findViewById<SmartRefreshLayout>(cn.rensatix.app.R.id.swipeRefresh)
            .setOnLoadMoreListener(this as OnLoadMoreListener)
        // Load-more needs an explicit pull-up, and the next setting allows it even when the list
        // does not fill the screen.
        requireView().findViewById<SmartRefreshLayout>(cn.rensatix.app.R.id.swipeRefresh).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(cn.rensatix.app.R.id.swipeRefresh).setEnableLoadMoreWhenContentNotFull(
            true
        )
        requireView().findViewById<SmartRefreshLayout>(cn.rensatix.app.R.id.swipeRefresh).setEnableOverScrollDrag(false)
        requireView().findViewById<SmartRefreshLayout>(cn.rensatix.app.R.id.swipeRefresh).setEnableScrollContentWhenLoaded(true)
        // Calls onRefresh right away, since the final false makes it a real refresh rather than
        // only the animation.
        requireView().findViewById<SmartRefreshLayout>(cn.rensatix.app.R.id.swipeRefresh)
            .autoRefresh(0, 1, 1f, false)
        // A zero finish duration ends the footer's finished state immediately.
        requireView().findViewById<ClassicsFooter>(cn.rensatix.app.R.id.goodFooter).setFinishDuration(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so RefreshEvent reaches this fragment for
        // its whole life, even while its view is gone; EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }

    /**
     * Delivered on the main thread, which LiveData.observe inside loadData requires. Events that
     * arrive before the first onSupportVisible are dropped by the isInitialized check; otherwise
     * the event loads with the load-more flags, not the refresh flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: RefreshEvent) {
        if (!::request.isInitialized) return
        loadData(true, false)
    }

    /**
     * fromRefresh goes to both the view model and the observer, loadMore only to the observer, and
     * the trailing 1 is the same for every call.
     */
    private fun loadData(loadMore: Boolean, fromRefresh: Boolean) {
        mGoodsVM.loadGoodsList(fromRefresh, request, 1)
            .observe(this, GoodsObserver(this, loadMore, fromRefresh))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(false, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true, false)
    }

    override fun onItemClick(item: GeneralGoodsBean, view: View) {
        when (view.id) {
            // The share control opens CreateShareActivity with jumpType 1 for this goods; taps
            // elsewhere in the row open a jump carrying the platform, couponUrlForJd and the goods
            // id. Both are skipped when the fragment has no context.
            R.id.share -> {
                //分享
                context?.let {
                    CreateShareActivity.start(
                        it, GeneralJumpIntent(
                            jumpType = 1,
                            platform = item.platform,
                            goodsId = item.goodsId
                        )
                    )
                }
            }
            else -> {
                context?.let {
                    NavigationHelper.openJump(
                        it,
                        GeneralJumpIntent(
                            0,
                            0,
                            platform = item.platform,
                            couponUrl = item.couponUrlForJd,
                            goodsId = item.goodsId
                        )
                    )
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
