/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. One PagingBase
 * lives for the fragment's whole life and goes to the view model on each load, together with first
 * and loadMore flags that let the view model set paging on it. Each load returns a new LiveData
 * that RecordLoadObserver observes with the same flags. The adapter gets a fixed header and starts
 * with load-more off.
 */
package cn.cymenia.app.navigation.mine.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.rensatix.app.PagingBase
import cn.rensatix.app.R
import cn.rensatix.app.RecordLoadObserver
import cn.rensatix.app.WithdrawRefreshListener
import cn.cymenia.app.base.ui.BaseSupportFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_withdraw_record.*

class WithdrawFragment : BaseSupportFragment(),
    BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var mWithdrawRecordVM: WithdrawRecordVM
    // Creates the record view model and returns it. mWithdrawRecordVM is first set in this call,
    // so loadData must not run before it.
    override fun initImmersionBar(): ViewModel? {
        mWithdrawRecordVM = ViewModelProvider(this).get(WithdrawRecordVM::class.java)
        return mWithdrawRecordVM
    }

    lateinit var mAdapter: WithdrawRecordAdapter
    var emptyView: View? = null
    override fun getLayoutId() = R.layout.fragment_withdraw_record
    override fun initViews(view: View) {
        super.initViews(view)
        // The spinner shows at once because the first load starts at the end of this method.
        swipeRefresh.isRefreshing = true
        swipeRefresh.setOnRefreshListener(WithdrawRefreshListener(this))
        withdrawRecordRv.layoutManager = LinearLayoutManager(context)
        mAdapter = WithdrawRecordAdapter()
        mAdapter.setEnableLoadMore(false)
        // The parent is passed with attachToRoot false, so the header gets the parent's layout
        // params without being added to it; the adapter adds it below.
        val header: View = LayoutInflater.from(context)
            .inflate(
                R.layout.item_withdraw_record_header,
                withdrawRecordRv.parent as ViewGroup,
                false
            )
        mAdapter.addHeaderView(header)
        emptyView = layoutInflater.inflate(
            R.layout.item_empty,
            withdrawRecordRv.parent as ViewGroup,
            false
        )
        mAdapter.setOnLoadMoreListener(this, withdrawRecordRv)
        withdrawRecordRv.adapter = mAdapter
        loadData(first = true, loadMore = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The same object goes to every getRecords call, which sets its paging params each time.
    private val request = PagingBase()
    // The first load passes first=true and loadMore=false, and a load-more passes first=false and
    // loadMore=true.
    fun loadData(first: Boolean, loadMore: Boolean) {
        mWithdrawRecordVM.getRecords(request, first, loadMore)
            .observe(this, RecordLoadObserver(this, first, loadMore))
    }

    override fun onLoadMoreRequested() {
        loadData(first = false, loadMore = true)
    }

    companion object {

        const val ARG_TYPE = "TYPE"

        /**
         * Stores type in the arguments under ARG_TYPE.
         */
        @JvmStatic
        fun newInstance(type: Int): WithdrawFragment {
            val fragment = WithdrawFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

}
