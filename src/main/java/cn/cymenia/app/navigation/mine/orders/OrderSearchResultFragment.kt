/*
 * Lists the orders that match a search keyword passed in the arguments. Each time it becomes
 * visible it sets up the status bar and top bar, reads the keyword, disables pull-to-refresh,
 * builds a new list adapter and runs the search at once. searchOrders sends the trimmed keyword to
 * the view model's loadOrderDetail and observes the result with an OrderSearchResultObserver given
 * this fragment. initImmersionBar must have created the view model before the first search.
 */
package cn.cymenia.app.navigation.mine.orders

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.R
import cn.rensatix.app.SearchResultBackClickListener
import cn.rensatix.app.OrderSearchResultObserver
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.mine.orders.vm.OrderListVM
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBar
import kotlin.jvm.JvmStatic
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class OrderSearchResultFragment : BaseSupportFragment(),
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Internal rather than private, so other code in the module can reach the adapter and empty
     * view.
     */
    internal lateinit var orderAdapter: OrderItemAdapter
    private lateinit var orderListVM: OrderListVM

    internal lateinit var emptyView: View
    private var keyword: String? = null;

    companion object {
        /**
         * Key used by newInstance to write the keyword and by onSupportVisible to read it.
         */
        const val ARG_SEARCH_KEY = "ordersk"

        @JvmStatic
        fun newInstance(key: String): OrderSearchResultFragment {
            val fragment = OrderSearchResultFragment()
            val bundle = Bundle()
            bundle.putString(ARG_SEARCH_KEY, key)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Creates the fragment-scoped view model that searchOrders needs.
     */
    override fun initImmersionBar(): ViewModel? {
        orderListVM = ViewModelProvider(this).get(OrderListVM::class.java)
        return orderListVM
    }

    override fun getLayoutId(): Int = R.layout.fragment_order_search_result

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarView(requireView().findViewById<View>(R.id.statusBarView))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.colorTopBar)
            .init()
        requireView().findViewById<QMUITopBar>(R.id.topBar).setTitle(getString(R.string.title_order_search_result))
        val backButton: QMUIAlphaImageButton = requireView().findViewById<QMUITopBar>(R.id.topBar).addLeftImageButton(R.drawable.ic_arrow_back_v_black, R.id.qmui_topbar_item_left_back)
        backButton.setChangeAlphaWhenPress(true)
        backButton.setOnClickListener(
            SearchResultBackClickListener(
                this
            )
        )

        // Read again on every visibility; stays null if the arguments or the key are missing.
        arguments?.run {
            keyword = getString(ARG_SEARCH_KEY)
        }
        // The layout keeps its SwipeRefreshLayout, but the pull gesture is turned off for search
        // results.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        emptyView =
            layoutInflater.inflate(R.layout.item_empty, requireView().findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false)
        orderAdapter = OrderItemAdapter()
        // setEnableLoadMore(false) on the next line runs after this, so load-more starts off
        // whatever this call decided.
        orderAdapter.disableLoadMoreIfNotFullPage(requireView().findViewById(R.id.recyclerView))
        orderAdapter.setEnableLoadMore(false)
        orderAdapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.recyclerView))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = orderAdapter
        // Every visibility starts a new search with a fresh, empty adapter.
        searchOrders(isRefresh = true, isLoadMore = false)
    }

    override fun createFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    /**
     * Load-more goes through the same search path.
     */
    override fun onLoadMoreRequested() {
        searchOrders(isRefresh = false, isLoadMore = true)
    }

    /**
     * The flags are not passed on, so each call sends the same request; for example the keyword "
     * shoes " is sent as "shoes".
     */
    private fun searchOrders(isRefresh: Boolean, isLoadMore: Boolean) {
        orderListVM.loadOrderDetail(keyword.toString().trim()).observe(
            this,
            OrderSearchResultObserver(
                this
            )
        )
    }

    /**
     * Throws IllegalStateException when the fragment is detached.
     */
    fun getSupportActivity(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Replaces the base class's supportActivity with the given activity.
     */
    fun startInActivity(activity: FragmentActivity) {
        this.supportActivity = activity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
