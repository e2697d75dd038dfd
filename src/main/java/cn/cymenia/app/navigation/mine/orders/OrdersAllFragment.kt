/*
 * Shows one paged, pull-to-refresh list of orders for a single order type, state and source.
 * newInstance packs those three values into the arguments, onCreate turns them into the shared
 * request mReq, onCreateView builds the adapter, and onSupportVisible wires up the RecyclerView,
 * the adapter and the refresh listener. Every load goes through loadOrders, which writes the type
 * fields back into mReq and observes the view model's result with an OrdersAllObserver that is
 * given this fragment. Build the fragment through newInstance, since mReq is only set when
 * arguments exist.
 */
package cn.cymenia.app.navigation.mine.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.OnRefreshListener2
import cn.rensatix.app.OrderRequestHolder
import cn.rensatix.app.OrdersAllObserver
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.mine.orders.vm.OrderListVM
import com.chad.library.adapter.base.BaseQuickAdapter

class OrdersAllFragment : BaseSupportFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    companion object {

        const val ORDER_TYPE_KEY = "order_type"
        const val ORDER_TYPE_STATE_KEY = "order_type_state"
        const val ORDER_SOURCE = "order_source"

        /**
         * The keys here are the ones onCreate reads back, and all three values are always put, so
         * a fragment made this way always has a source string.
         */
        @JvmStatic
        fun newInstance(orderType: Int, orderTypeState: Int, platForm: String): OrdersAllFragment {
            val ordersAllFragment = OrdersAllFragment()
            ordersAllFragment.arguments = Bundle().apply {
                putInt(ORDER_TYPE_KEY, orderType)
                putInt(ORDER_TYPE_STATE_KEY, orderTypeState)
                putString(ORDER_SOURCE, platForm)
            }
            return ordersAllFragment
        }
    }

    /**
     * Nullable only until onCreate reads the arguments; getInt itself returns a plain Int, 0 when
     * the key is missing.
     */
    private var orderTypeState: Int? = null

    private lateinit var mOrderListVM: OrderListVM

    internal lateinit var mOrderAdapter: OrderItemAdapter

    private lateinit var mReq: OrderRequestHolder.OrderRequest

    internal var emptyView: View? = null
    private var orderType: Int = 1
    private var orderSource: String = ""


    override fun initViewModel(): ViewModel? {
        mOrderListVM = ViewModelProvider(this).get(OrderListVM::class.java)
        return mOrderListVM
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passing orderRv's parent gives the empty view that container's layout params, while
        // attachToRoot false keeps it out of the hierarchy until it is handed to the adapter. This
        // needs the fragment's view, so it only works after onCreateView.
        emptyView = layoutInflater.inflate(R.layout.item_empty,requireView().findViewById<RecyclerView>(R.id.orderRv).parent as ViewGroup,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            orderType = getInt(ORDER_TYPE_KEY)
            orderTypeState = getInt(ORDER_TYPE_STATE_KEY)
            // Throws if the bundle has no source string; newInstance always puts one.
            orderSource = getString(ORDER_SOURCE)!!

            // Built once here and reused by every loadOrders call; it stays uninitialised if the
            // fragment has no arguments.
            mReq = OrderRequestHolder.OrderRequest(orderTypeState, orderType, orderSource)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initData()
        // Created before the base class inflates the layout, so it already exists when
        // onSupportVisible attaches it.
        mOrderAdapter = OrderItemAdapter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSupportVisible(bundle: Bundle?) {
        super.onSupportVisible(bundle)
        requireView().findViewById<SwipeRefreshLayout>(R.id.orderRefresh).isRefreshing = true
        requireView().findViewById<RecyclerView>(R.id.orderRv).layoutManager = LinearLayoutManager(context)
        // Load-more starts off; the listener below is registered against orderRv but only fires
        // once load-more is enabled on the adapter.
        mOrderAdapter.setEnableLoadMore(false)
        mOrderAdapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.orderRv))
        requireView().findViewById<RecyclerView>(R.id.orderRv).adapter = mOrderAdapter
        // Pull-to-refresh goes through OnRefreshListener2, which is handed this fragment.
        requireView().findViewById<SwipeRefreshLayout>(R.id.orderRefresh).setOnRefreshListener(OnRefreshListener2(this))
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Every resume reloads from scratch with the spinner shown, rather than asking for a next
        // page.
        loadOrders(true,false)
    }

    override fun onLoadMoreRequested() {
        // Next page: no spinner, with loadMore true.
        loadOrders(false, true)
    }

    internal fun loadOrders(showRefresh: Boolean, loadMore: Boolean) {
        if(showRefresh){
            requireView().findViewById<SwipeRefreshLayout>(R.id.orderRefresh).isRefreshing = true
        }
        // Copies the type fields back into the shared request before each load, so a request
        // changed elsewhere still carries this tab's type and state.
        mReq.orderType = orderType
        mReq.orderTypeState = orderTypeState
        // Each call observes the LiveData returned for that call, tied to this fragment's
        // lifecycle, and passes both flags on to the observer.
        mOrderListVM.loadOrders(mReq, showRefresh, loadMore)
            .observe(this, OrdersAllObserver(this, showRefresh, loadMore))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order
    }


}
