/*
 * Lists the goods of one flash-sale state in a RecyclerView driven by a VirtualAdapter that holds
 * a single HomeGoodsWithAdsAdapter. onCreate turns the state argument into a SpikeRequest. Each
 * time the fragment becomes visible, it wires swipe refresh, builds the recycler and requests a
 * fresh list. requestData observes SpikeActivityVM.loadSpikeGoods and either replaces or appends
 * the adapter's data; the refresh gesture and onLoadMoreRequested both feed this path. Item clicks
 * open the CPS goods detail screen.
 */
package cn.cymenia.app.features.goods.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.R
import cn.rensatix.app.Resource2
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
import cn.rensatix.app.SpikeRequest
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.features.goods.vm.SpikeActivityVM
import cn.cymenia.app.navigation.home.main.HomeGoodsWithAdsAdapter
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

class SpikeGoodsListFragment : BaseSupportFragment(), RequestLoadMoreListener,
    VirtualAdapter.OnItemClickListener, VirtualAdapter.OnLoadMoreListener {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so each state page gets its own
     * instance.
     */
    private lateinit var mSpikeVM: SpikeActivityVM
    private var emptyView: View? = null
    /**
     * Set only in onCreate when arguments exist; newInstance always supplies them.
     */
    private lateinit var mReq: SpikeRequest
    private lateinit var mAdapterList: MutableList<DelegateAdapter.Adapter<*>>
    private lateinit var mVirtualAdapter: VirtualAdapter

    private var status = -1

    companion object {
        const val ARG_GOODS_STATE = "goodsst"
        @JvmStatic
        fun newInstance(state: Int) =
            SpikeGoodsListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_GOODS_STATE, state)
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_spike_godds_list
    }

    /**
     * Creates mSpikeVM, which requestData depends on, and hands it to the base class.
     */
    override fun initImmersionBar(): ViewModel? {

        mSpikeVM = ViewModelProvider(this).get(SpikeActivityVM::class.java)
        return mSpikeVM

    }

    private fun setupRecycler() {

        val pool = RecyclerView.RecycledViewPool()
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .setRecycledViewPool(pool)
        pool.setMaxRecycledViews(117, 20)

        val virtualLayoutManager = context?.let { VirtualLayoutManager(it) }
        virtualLayoutManager?.setRecycleChildrenOnDetach(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = virtualLayoutManager
        mVirtualAdapter = VirtualAdapter(virtualLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = mVirtualAdapter

        // Only one adapter is added, which is why requestData and onItemClick can read it as
        // mAdapterList[0].
        mAdapterList = ArrayList()
        val goodsAdapter = HomeGoodsWithAdsAdapter()
        goodsAdapter.setOnItemClickListener(this)
        mAdapterList.add(goodsAdapter)

        mVirtualAdapter.setAdapters(mAdapterList)
        mVirtualAdapter.setOnLoadMoreListener(
            this,
            requireView().findViewById(R.id.recyclerView)
        )
        // Load more stays off until a refresh succeeds in requestData, so no next-page request
        // fires before the first page has arrived.
        mVirtualAdapter.setEnableLoadMore(false)
        mVirtualAdapter.setRecyclerView(requireView().findViewById(R.id.recyclerView))
        // Inflated against the recycler's parent to get layout params, but not attached. It is
        // only handed to the VirtualAdapter when the list ends up empty.
        emptyView = layoutInflater.inflate(
            R.layout.item_empty,
            requireView().findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup,
            false
        )

    }

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        // Shows the spinner before the first request; every response in requestData turns it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener { requestData(true, false) }
        setupRecycler()
        requestData(true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            status = it.getInt(ARG_GOODS_STATE)
            mReq = SpikeRequest(status)
        }
    }

    override fun onLoadMoreRequested() {
        requestData(false, true)
    }

    internal fun requestData(isRefresh: Boolean, isLoadMore: Boolean) {
        mSpikeVM.loadSpikeGoods(isRefresh, mReq)
            .observe(this, Observer { goods ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                // On any non-success result the list is left as it is, and a pending load more is
                // marked complete.
                if (goods !is Resource2.Success) {
                    if (isLoadMore) {
                        mVirtualAdapter.loadMoreComplete()
                    }
                    return@Observer
                }
                val goodsAdapter = mAdapterList[0] as HomeGoodsWithAdsAdapter
                // A refresh replaces the list and turns load more on, while a load more appends.
                // For example, a refresh returning 10 goods shows 10, and a following load more of
                // 5 shows 15.
                if (isRefresh) {
                    goodsAdapter.getData().clear()
                    mVirtualAdapter.setEnableLoadMore(true)
                }
                goodsAdapter.getData().addAll((goods as? Resource2.Success)?.data.orEmpty())
                goodsAdapter.notifyDataSetChanged()
                // The empty view is set only when the combined list has no goods, such as after a
                // refresh that returns nothing.
                if (goodsAdapter.getData().isEmpty()) {
                    mVirtualAdapter.setEmptyView(emptyView)
                }
                if (isLoadMore) {
                    mVirtualAdapter.loadMoreComplete()
                }
            })
    }


    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        if (adapter is HomeGoodsWithAdsAdapter) {
            // Opens the detail screen with zeroes for the first two GeneralJumpIntent fields plus
            // the item's goodsId and platform. A null item or a missing context opens nothing.
            val item = adapter.getData()[position] as GoodsWithAdsItemView?
            item?.let {
                context?.let { ctx ->
                    CpsGoodsDetailActivity.start(
                        ctx,
                        GeneralJumpIntent(0, 0, goodsId = it.goodsId, platform = it.platform)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
