/*
 * Lists the goods of one first-level category in a two-column grid, with pull-to-refresh and
 * paging. newInstance stores the category id in the arguments, and onCreate turns it into the
 * request kept in mReq. onSupportVisible builds the grid and adapter and starts the first load.
 * Every load goes through loadGoods, which asks the view model for the list and hands the result
 * to a HaitaoGoodsObserver together with the loading and append flags.
 */
package cn.cymenia.app.features.goods.ui.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.HaitaoGoodsListUseCase
import cn.rensatix.app.HaitaoGoodsObserver
import cn.rensatix.app.R
import cn.rensatix.app.ShareGoodsUseCase
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.features.goods.adapter.detail.haitao.HaiTaoFragmentAdapter
import cn.cymenia.app.features.goods.vm.HaiTaoGoodsListVM
import com.chad.library.adapter.base.BaseQuickAdapter

class HaiTaoCategoryFragment : BaseSupportFragment(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    companion object {

        /**
         * Argument key written by newInstance and read back by onCreate; both must use this same
         * key.
         */
        const val FIRST_ID_KEY = "haitao_first_id"

        @JvmStatic
        fun newInstance(firstCategoryId: Int): HaiTaoCategoryFragment =
            HaiTaoCategoryFragment().apply {
                arguments = Bundle().apply {
                    putInt(FIRST_ID_KEY, firstCategoryId)
                }
            }
    }

    lateinit var mHaiTaoGoodsListVM: HaiTaoGoodsListVM
    var emptyView: View? = null
    lateinit var mHaiTaoFragmentAdapter: HaiTaoFragmentAdapter
    var shareParams: ShareGoodsUseCase.ShareRequest? = null
    /**
     * Built once in onCreate and reused by every load, including paging; it stays uninitialized if
     * the fragment has no arguments, and loadGoods then throws, so create the fragment through
     * newInstance.
     */
    lateinit var mReq: HaitaoGoodsListUseCase.HaitaoGoodsListRequest

    override fun getLayoutId(): Int = R.layout.fragment_haitao_homepage

    override fun createViewModels(): MutableList<ViewModel> {
        return mutableListOf<ViewModel>().apply {
            mHaiTaoGoodsListVM = ViewModelProvider(this@HaiTaoCategoryFragment).get(HaiTaoGoodsListVM::class.java)
            add(mHaiTaoGoodsListVM)
        }
    }

    /**
     * Runs on every onSupportVisible call, so each time the fragment becomes visible a new empty
     * view, layout manager and adapter replace the old ones and the list reloads from the first
     * page.
     */
    override fun onSupportVisible(args: Bundle?) {
        super.onSupportVisible(args)
        // Passing the parent with attachToRoot false gives the empty view proper layout params
        // without adding it to the hierarchy.
        emptyView = layoutInflater.inflate(
            R.layout.item_empty, requireView().findViewById<RecyclerView>(R.id.haitaoCategoryRV).parent
                    as ViewGroup, false
        )
        // Span count 2 places items two to a row.
        val gridLayoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.haitaoCategoryRV).layoutManager =
            gridLayoutManager
        mHaiTaoFragmentAdapter = HaiTaoFragmentAdapter()
        with(mHaiTaoFragmentAdapter) {
            // The adapter starts with load-more switched off, so onLoadMoreRequested only fires
            // after load-more is turned on.
            setEnableLoadMore(false)
            setOnItemClickListener(this@HaiTaoCategoryFragment)
            setOnItemChildClickListener(this@HaiTaoCategoryFragment)
            setOnLoadMoreListener(this@HaiTaoCategoryFragment, requireView().findViewById<RecyclerView>(R.id.haitaoCategoryRV))
        }
        requireView().findViewById<RecyclerView>(R.id.haitaoCategoryRV).adapter = mHaiTaoFragmentAdapter
        // Initial load: showLoading true turns on the spinner, and isAppend false replaces the
        // list instead of extending it.
        loadGoods(true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the key is absent.
            val firstCategoryId = it.getInt(FIRST_ID_KEY)
            mReq = HaitaoGoodsListUseCase.HaitaoGoodsListRequest(firstCategoryId, null)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            is HaiTaoFragmentAdapter -> {
                when (view?.id) {
                    // Only the share icon is handled; taps on other child views do nothing.
                    R.id.iv_haitao_share -> prepareShare(adapter, position)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            is HaiTaoFragmentAdapter -> {
                // A goods entry with a null id does nothing, and a null context (fragment
                // detached) skips navigation.
                val goodsId: Long? = adapter.data[position].goodsId
                if (goodsId != null) {
                    context?.let { HaitaoGoodsDetailActivity.start(it, goodsId) }
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Paging request: no spinner, and the results are appended to the current list.
        loadGoods(false, true)
    }

    private fun prepareShare(adapter: HaiTaoFragmentAdapter, position: Int) {
        // Takes the goodsId of the tapped item plus the fixed values 3 and 2; the request is only
        // stored in shareParams.
        shareParams = ShareGoodsUseCase.ShareRequest(
            adapter.data[position].goodsId,
            3,
            2
        )
    }

    private fun loadGoods(showLoading: Boolean, isAppend: Boolean) {
        if (showLoading) {
            // Only full loads switch the pull-to-refresh spinner on; paged loads leave it as it
            // is.
            requireView().findViewById<SwipeRefreshLayout>(R.id.haitao_homepage_goods).isRefreshing =
                true
        }
        // Each call observes a new result from the view model with this fragment as lifecycle
        // owner, and the same two flags go to both the view model and the observer.
        mHaiTaoGoodsListVM
            .loadGoodsList(mReq, showLoading, isAppend)
            .observe(this, HaitaoGoodsObserver(this, showLoading, isAppend))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
