/*
 * Shows one tab of the order list, filtered by the order type read from the fragment arguments in
 * onCreate and stored in a request object that every load reuses. Each time the fragment becomes
 * visible it builds the RecyclerView, a new adapter and the pull-to-refresh hookup. Resuming,
 * pulling to refresh, choosing a type with setOrderType and scrolling to the end all go through
 * requestOrders. requestOrders copies the selected type into the shared request, asks the view
 * model for a LiveData of results and observes it with the refresh and load-more flags. The
 * request is lateinit, so onCreate must run with arguments before any load.
 */
package cn.cymenia.app.navigation.mine.orders

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.OrderLoadObserver
import cn.rensatix.app.OrderRefreshListener
import cn.rensatix.app.OrderRequestHolder
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.mine.orders.vm.OrderListVM
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.JvmStatic

class OrderFragment : BaseSupportFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Starts at 1, but onCreate overwrites it whenever arguments exist, and getInt gives 0 if the
     * key is absent.
     */
    private var orderType = 1
    /**
     * Assigned only in onCreate when arguments are non-null; a load before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var request: OrderRequestHolder.OrderRequest

    private lateinit var orderListVM: OrderListVM

    /**
     * Null until setOrderType runs; each load copies it into the request as is, null included.
     */
    private var selectedType: Int? = null

    companion object {
        const val ORDER_TYPE = "order_type"

        @JvmStatic
        fun newInstance(type: Int): OrderFragment {
            // The type goes into the arguments bundle so it survives fragment recreation and is
            // read back in onCreate.
            val fragment = OrderFragment()
            val bundle = Bundle()
            bundle.putInt(ORDER_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Creates the view model scoped to this fragment; requestOrders depends on orderListVM being
     * set here first.
     */
    override fun initImmersionBar(): ViewModel? {
        orderListVM = ViewModelProvider(this).get(OrderListVM::class.java)
        return orderListVM
    }

    lateinit var emptyView: View

    lateinit var orderAdapter: OrderItemAdapter

    override fun getLayoutId(): Int = R.layout.fragment_order

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        // Shows the spinner at once, before any load has been issued.
        requireView().findViewById<SwipeRefreshLayout>(R.id.orderRefresh).isRefreshing = true
        requireView().findViewById<RecyclerView>(R.id.orderRv).layoutManager = LinearLayoutManager(context)
        // Inflated against the list's parent for layout params but not attached (false).
        emptyView =
            layoutInflater.inflate(R.layout.item_empty, requireView().findViewById<RecyclerView>(R.id.orderRv).parent as ViewGroup, false)
        // A fresh adapter on every visibility, so the list is empty until the next load delivers
        // data.
        orderAdapter = OrderItemAdapter()
        // The listener below is registered, but load-more stays off until something enables it.
        orderAdapter.setEnableLoadMore(false)
        orderAdapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.orderRv))
        requireView().findViewById<RecyclerView>(R.id.orderRv).adapter = orderAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.orderRefresh).setOnRefreshListener(OrderRefreshListener(this))
    }

    /**
     * Stores the type, then reloads from the first page only when handleBackPress() returns true;
     * otherwise the new type is used by the next load.
     */
    fun setOrderType(type: Int) {
        selectedType = type
        if (handleBackPress()) {
            requestOrders(isRefresh = true, isLoadMore = false)
        }
    }

    /**
     * Every resume reloads from the first page.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        requestOrders(isRefresh = true, isLoadMore = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            orderType = getInt(ORDER_TYPE)
            request = OrderRequestHolder.OrderRequest(null, orderType, null)
        }

    }

    override fun onLoadMoreRequested() {
        requestOrders(isRefresh = false, isLoadMore = true)
    }

    internal fun requestOrders(isRefresh: Boolean, isLoadMore: Boolean) {
        if (isRefresh) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.orderRefresh).isRefreshing = true
        }
        // Overwritten on every call, so the latest selected type, or null, is what the view model
        // receives.
        request.orderTypeState = selectedType
        orderListVM.loadOrders(request, isRefresh, isLoadMore)
            .observe(
                this,
                OrderLoadObserver(
                    this,
                    isRefresh, isLoadMore
                )
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
