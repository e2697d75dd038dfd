/*
 * Shows one tab of the fan list, with pull-to-refresh and pull-up paging. The fan type arrives as
 * an argument and becomes both the FansRequest and FansAdapter.type. loadData passes the request
 * and the refresh and load-more flags to FansViewModel.searchFans, and observes the result with
 * FansDataObserver, which receives this fragment. onSupportVisible sets up the list and adapter
 * and starts the first load.
 */
package cn.cymenia.app.navigation.mine.fans

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.FansDataObserver
import cn.rensatix.app.FansUseCase
import cn.rensatix.app.NavigationHelper
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.domin.bean.mine.FansBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class FansFragment : BaseSupportFragment(), OnRefreshListener, OnLoadMoreListener,
    FansAdapter.OnItemClickListener {

    companion object {
        /**
         * Key for the fan type string; FansPagerAdapter passes "1", "2" or "3".
         */
        const val ARG_FANS_TYPE = "ft"

        @JvmStatic
        fun newInstance(fansType: String): FansFragment {
            return FansFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FANS_TYPE, fansType)
                }
            }
        }
    }

    private lateinit var viewModel: FansViewModel
    private lateinit var request: FansUseCase.FansRequest

    /**
     * This becomes null if the bundle holds no value under ARG_FANS_TYPE, and then loadData skips
     * the request.
     */
    private var fansType: String? = ""

    private lateinit var fansAdapter: FansAdapter
    private lateinit var multiTypeAdapter: MultiTypeAdapter

    /**
     * The same list instance is handed to every MultiTypeAdapter built in onSupportVisible.
     */
    var items = ArrayList<Any>()

    override fun getLayoutId() = R.layout.fragment_fans

    /**
     * The ViewModel is created here, scoped to this fragment, and returned to the base class;
     * loadData relies on it being set.
     */
    override fun initImmersionBar(): ViewModel? {
        viewModel = ViewModelProvider(this)[FansViewModel::class.java]
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fansType = it.getString(ARG_FANS_TYPE)
            // The request is built only when arguments exist, and its second parameter is left
            // null.
            request = FansUseCase.FansRequest("$fansType", null)
        }
    }

    /**
     * Runs each time the fragment becomes visible: it re-registers the listeners, wraps the
     * existing items in a new FansAdapter and starts a refresh load.
     */
    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)

        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener(this as OnRefreshListener)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
            .setOnLoadMoreListener(this as OnLoadMoreListener)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableOverScrollDrag(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableScrollContentWhenLoaded(true)
        requireView().findViewById<RecyclerView>(R.id.fansRv).layoutManager =
            LinearLayoutManager(context)
        fansAdapter = FansAdapter()
        if (fansType != null) {
            // Example: fan type "3" gives adapter type 3, which hides counts and allows the remind
            // row.
            fansAdapter.type = fansType?.toInt() ?: 0
        }
        multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter.register(FansBean::class, fansAdapter)
        multiTypeAdapter.items = items
        fansAdapter.itemClickListener = this
        requireView().findViewById<RecyclerView>(R.id.fansRv).adapter = multiTypeAdapter
        loadData(true, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false, true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true, false)
    }

    /**
     * Refresh passes (true, false) and pull-up passes (false, true); both searchFans and
     * FansDataObserver get these flags.
     */
    private fun loadData(refresh: Boolean, loadMore: Boolean) {
        showProgress()
        if (fansType != null) {
            viewModel.searchFans(request, refresh, loadMore).observe(
                this,
                FansDataObserver(this, refresh, loadMore)
            )
        }
    }

    override fun onItemClick(item: FansBean, id: Int) {
        when (id) {
            // The remind row opens GeneralAdsBean("WX", "") through NavigationHelper, and only
            // while the fragment has a context.
            R.id.ll_RemindIt -> {
                context?.let {
                    NavigationHelper.openJump(
                        it, GeneralAdsBean("WX", "")
                    )
                }
            }
        }
    }

}
