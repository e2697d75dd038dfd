/*
 * Shows one list of cross-border orders, filtered by the state passed to newInstance. onCreate
 * turns the argument into requestParams. initImmersionBar creates the view model, and
 * onSupportVisible wires the list, adapter, empty view and refresh listener. Each resume,
 * pull-to-refresh and load-more request goes through loadOrders, which observes a fresh LiveData
 * with HaiTaoListObserver. Tapping an item's orderPay view opens a confirm-receipt dialog whose
 * buttons are handled by helper listeners that receive this fragment. The confirm path reaches
 * sendConfirmRequest.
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

import cn.rensatix.app.CommonDialog
import cn.rensatix.app.ConfirmOrderUseCase
import cn.rensatix.app.ConfirmResultObserver
import cn.rensatix.app.HaiTaoDismissListener
import cn.rensatix.app.HaiTaoListObserver
import cn.rensatix.app.HaiTaoOrderClickListener
import cn.rensatix.app.HaiTaoOrderListUseCase
import cn.rensatix.app.OrderRefreshListener2
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.mine.orders.adapter.OrdersHaiTaoListAdapter
import cn.cymenia.app.navigation.mine.orders.vm.OrdersHaitaoListVM

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlin.jvm.JvmStatic

/**
 * 海淘购订单
 */
class HaiTaoOrderFragment : BaseSupportFragment(),
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener {
    private lateinit var viewModel: OrdersHaitaoListVM
    internal lateinit var adapter: OrdersHaiTaoListAdapter
    lateinit var requestParams: HaiTaoOrderListUseCase.HaiTaoListReq
    /**
     * Inflated but not attached here. It is internal so helpers that get this fragment can reach
     * it.
     */
    internal var emptyView: View? = null
    /**
     * Kept after show() so it stays reachable through the fragment once the dialog is open.
     */
    internal var popup : CommonDialog? = null
    /**
     * Replaced on every sendConfirmRequest; it holds the most recent request.
     */
    lateinit var confirmReq : ConfirmOrderUseCase.ConfirmReq
    companion object {
        /**
         * 海淘购订单参数
         */
        const val ORDER_STATE_KEY = "order_state"
        /**
         * The state is the only argument. Without it, onCreate leaves requestParams uninitialized
         * and loadOrders would throw.
         */
        @JvmStatic
        fun newInstance(orderState: Int): HaiTaoOrderFragment {
            val bundle = Bundle()
            bundle.putInt(ORDER_STATE_KEY, orderState)
            val fragment = HaiTaoOrderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_haitao_orderlist
    }

    /**
     * The view model is scoped to this fragment. It must exist before loadOrders or
     * sendConfirmRequest run.
     */
    override fun initImmersionBar(): ViewModel? {
        viewModel = ViewModelProvider(this).get(OrdersHaitaoListVM::class.java)
        return viewModel
    }

    /**
     * Runs once, when the fragment is first shown. It builds the adapter and listeners, and the
     * spinner stays on until the first result.
     */
    override fun onSupportVisible(savedInstaceState: Bundle?) {
        super.onSupportVisible(savedInstaceState)
        // The spinner is switched on before any data arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.haitaoSwipeRefreshLayout).isRefreshing =
         true
        requireView().findViewById<RecyclerView>(R.id.haitao_ordersRV).layoutManager = LinearLayoutManager(context)

        //尝试添加空布局
        emptyView = layoutInflater.inflate(
            R.layout.item_empty,
            requireView().findViewById<RecyclerView>(R.id.haitao_ordersRV).parent as ViewGroup,
            false
        )
        // The inflate uses the list's parent only for layout params; attachToRoot is false, so
        // nothing is added yet.
        adapter = OrdersHaiTaoListAdapter()
        // Load-more starts disabled, so no page request fires before the first page. Turning it on
        // is left to other code.
        adapter.setEnableLoadMore(false)
        adapter.setOnLoadMoreListener(this@HaiTaoOrderFragment,requireView().findViewById<RecyclerView>(R.id.haitao_ordersRV))
        requireView().findViewById<RecyclerView>(R.id.haitao_ordersRV).adapter = adapter
        adapter.setOnItemChildClickListener(this@HaiTaoOrderFragment)
        requireView().findViewById<SwipeRefreshLayout>(R.id.haitaoSwipeRefreshLayout).setOnRefreshListener(
            OrderRefreshListener2(
                this
            )
        )
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Every resume reloads from the first page as a refresh.
        loadOrders(isPullRefresh = true, isPullLoadMore = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // State 0 means no filter and maps to null; any other value is passed through. For
            // example, newInstance(2) gives HaiTaoListReq(2). A missing key also reads as 0 and so
            // gives null.
            requestParams = if(requireArguments().getInt(ORDER_STATE_KEY) == 0){
                HaiTaoOrderListUseCase.HaiTaoListReq(null)
            }else{
                HaiTaoOrderListUseCase.HaiTaoListReq(
                    requireArguments().getInt(
                        ORDER_STATE_KEY
                    )
                )
            }

        }
    }



    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int
    ) {
        // Only the orderPay child of this adapter type reacts; other child clicks are ignored.
        if (adapter is OrdersHaiTaoListAdapter) {
            if (view?.id == R.id.orderPay) {   //确认收货
                showConfirmDialog(adapter,position)
            }
        }
    }

    override fun onLoadMoreRequested() {
        loadOrders(isPullRefresh = false,isPullLoadMore = true)
    }

    internal fun sendConfirmRequest(
        orderId: String
    ){
        confirmReq = ConfirmOrderUseCase.ConfirmReq(orderId)
        // A new LiveData comes back on each call, observed with the fragment as lifecycle owner.
        viewModel.submitHaitaoAction(confirmReq).observe(this, ConfirmResultObserver(this))
    }

    private fun showConfirmDialog(adapter: OrdersHaiTaoListAdapter,position: Int){
        // Cancel goes to HaiTaoDismissListener. Confirm goes to HaiTaoOrderClickListener, which
        // gets the adapter and the tapped position. The description is set to a single space.
        popup = CommonDialog.Builder(context)
            .setContentView(R.layout.pop_self_ebussiness_orders_confirm_cancel)
            .setOnClickListener(R.id.cancel, HaiTaoDismissListener(this))
            .setOnClickListener(me.jessyan.peach.shop.R.id.confirm, HaiTaoOrderClickListener(this,adapter,position))
            .setText(R.id.title,getString(R.string.confirm_receipt))
            .setText(R.id.titleDesc," ")
            .setText(R.id.cancel,getString(R.string.not_confirm))
            .setText(me.jessyan.peach.shop.R.id.confirm,getString(R.string.confirm_receipt))
            .show()
    }

    internal fun loadOrders(
        isPullRefresh: Boolean,
        isPullLoadMore: Boolean
    ) {
        // The spinner is shown only for a refresh, not for load-more.
        if(isPullRefresh){
            requireView().findViewById<SwipeRefreshLayout>(R.id.haitaoSwipeRefreshLayout).isRefreshing = true
        }
        // The same flags are passed to the observer, so it can tell which kind of load produced
        // each result.
        viewModel.loadHaitaoOrders(requestParams,isPullRefresh,isPullLoadMore).observe(this,
            HaiTaoListObserver(this,isPullRefresh,isPullLoadMore)
        )
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
