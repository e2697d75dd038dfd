/*
 * Shows a refreshable, pageable list of balance records, optionally filtered by a type string
 * passed as a fragment argument. onCreate reads the type, then initViews builds the list and the
 * refresh layout and calls autoRefresh to start the first load. Both the refresh and the load-more
 * callbacks go through loadData, which builds a request and observes what the view model returns.
 * BalanceObserver receives this fragment and the two flags. The fragment's items list is handed to
 * the adapter by reference, so both hold the same list.
 */
package cn.cymenia.app.navigation.mine.withdraw

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BalanceObserver
import cn.rensatix.app.BalanceRepository
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.domin.bean.order.BanlanceInfoBean
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class BalanceDetailFragment : BaseSupportFragment(), OnRefreshListener, OnLoadMoreListener {

    companion object {
        const val ARG_TYPE: String = "TYPE"

        @JvmStatic
        fun newInstance(type: String) = BalanceDetailFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TYPE, type)
            }
        }
    }

    /**
     * An empty string means "no filter"; loadData turns it into a null type.
     */
    private var type: String = ""
    private lateinit var request: BalanceRepository.BalanceParams
    lateinit var adapter: MultiTypeAdapter
    private lateinit var balanceAdapter: BalanceRecordAdapter
    private lateinit var viewModel: WithdrawRecordVM
    var items = arrayListOf<BanlanceInfoBean>()

    override fun getLayoutId(): Int = R.layout.fragment_withdraw_balance_detail

    override fun createViewModel(): ViewModel? {
        viewModel = ViewModelProvider(this).get(WithdrawRecordVM::class.java)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, type keeps its empty default.
        arguments?.let { args -> type = args.getString(ARG_TYPE, "") }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        requireView().findViewById<RecyclerView>(R.id.balanceRecordRv).apply {
            layoutManager = LinearLayoutManager(this@BalanceDetailFragment.context)
        }

        balanceAdapter = BalanceRecordAdapter()
        adapter = MultiTypeAdapter().apply {
            register(BanlanceInfoBean::class, balanceAdapter)
            // Inside `apply`, a bare `items` would be the adapter's own property, so the qualifier
            // picks the fragment's list and assigns it to the adapter.
            items = this@BalanceDetailFragment.items
        }

        requireView().findViewById<RecyclerView>(R.id.balanceRecordRv).adapter = adapter

        with(requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)) {
            setOnRefreshListener(this@BalanceDetailFragment as OnRefreshListener)
            setOnLoadMoreListener(this@BalanceDetailFragment as OnLoadMoreListener)
            setEnableAutoLoadMore(false)
            // Load-more is allowed even when the rows do not fill the screen, but automatic
            // load-more on reaching the end is turned off.
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableOverScrollDrag(false)
            setEnableScrollContentWhenLoaded(true)
            // autoRefresh fires onRefresh, which calls loadData(true, false) for the first load.
            autoRefresh()
        }

        // A finish duration of 0 hides the footer's result state as soon as loading ends.
        requireView().findViewById<ClassicsFooter>(R.id.footer).setFinishDuration(0)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false, true)
    }

    private fun loadData(refresh: Boolean, loadMore: Boolean) {
        // Both refresh and load-more build the same request, with 1 as the second argument, and
        // differ only in the flags passed to getBalances.
        request = if (type != "")
            BalanceRepository.BalanceParams(type, 1)
        else BalanceRepository.BalanceParams(null, 1)
        // Each call attaches a new BalanceObserver, tied to the fragment's lifecycle as its owner.
        viewModel.getBalances(request, refresh, loadMore).observe(
                this, BalanceObserver(this, refresh, loadMore)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
