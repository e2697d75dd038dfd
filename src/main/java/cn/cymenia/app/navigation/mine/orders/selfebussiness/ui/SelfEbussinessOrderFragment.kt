/*
 * Shows one tab of self-run e-commerce orders as a pull-to-refresh list filtered by the state
 * passed to newInstance, and turns row taps into navigation, confirmation dialogs, or cancel,
 * confirm and remove requests. onCreate builds the list request from the arguments, initViews
 * wires the refresh layout, and onSupportVisible sets up the RecyclerView over the shared orders
 * list and starts the first load. Each load and order action goes through
 * SelfEbussinessOrderListVM, and its LiveData is observed by an observer class that is handed this
 * fragment. OrderStateEvent messages from the event bus trigger forced reloads.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ApiService2
import cn.rensatix.app.CancelOrderApi
import cn.rensatix.app.CancelOrderObserver
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.ConfirmOrderApi
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.OrderCancelClickListener
import cn.rensatix.app.OrderListObserver2
import cn.rensatix.app.OrderListUseCase2
import cn.rensatix.app.OrderStateEvent
import cn.rensatix.app.OrderStatusObserver
import cn.rensatix.app.R
import cn.rensatix.app.ReceiptCancelClickListener
import cn.rensatix.app.ReceiptConfirmClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import cn.rensatix.app.RemoveOrderObserver
import cn.rensatix.app.SelfOrderClickListener
import org.greenrobot.eventbus.Subscribe
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EbussinessOrdersOutAdapter
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessOrderListVM
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * Order list for one order state. The state comes from the arguments set by newInstance. The
 * fragment registers with the event bus when it becomes visible, if not yet registered, and unregisters only in
 * onDestroy.
 */
class SelfEbussinessOrderFragment : BaseSupportFragment(), EbussinessOrdersOutAdapter.OnOrderActionListener ,
        OnRefreshListener,OnLoadMoreListener {

    /**
     * State code read from the arguments in onCreate; it stays 0 when there are no arguments, and
     * onRefresh1 compares it against event.state - 1.
     */
    var orderState: Int = 0
    /**
     * Holds the latest cancel request; it is lateinit, so reading it before the first cancelOrder
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var cancelReq: CancelOrderApi.CancelOrderRequest
    lateinit var confirmReq: ConfirmOrderApi.ConfirmOrderRequest
    lateinit var removeReq: ApiService2.RemoveOrderRequest
    /**
     * viewModel is assigned only here, through a provider scoped to this fragment, so this must
     * have run before any load or order action uses it.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        val viewModels = mutableListOf<ViewModel>()
        viewModel = ViewModelProvider(this).get(SelfEbussinessOrderListVM::class.java)
        viewModels.add(viewModel)
        return viewModels
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    /**
     * Stores the request in cancelReq before observing, then ties the result to this fragment's
     * lifecycle through CancelOrderObserver; each call adds a new observer.
     */
    internal fun cancelOrder(orderId: Int) {
        val req = CancelOrderApi.CancelOrderRequest(orderId)
        cancelReq = req
        viewModel.cancelOrder(req).observe(this, CancelOrderObserver(this))
    }

    /**
     * Same pattern as cancelOrder: the request is kept in confirmReq and the result goes to
     * OrderStatusObserver.
     */
    internal fun confirmOrder(orderId: Int) {
        val req = ConfirmOrderApi.ConfirmOrderRequest(orderId)
        confirmReq = req
        viewModel.confirmOrder(req).observe(this, OrderStatusObserver(this))
    }

    /**
     * Same pattern again, with the request in removeReq and the result handled by
     * RemoveOrderObserver.
     */
    internal fun removeOrder(orderId: Int) {
        val req = ApiService2.RemoveOrderRequest(orderId)
        removeReq = req
        viewModel.removeOrder(req).observe(this, RemoveOrderObserver(this))
    }


    /**
     * This runs once, when the fragment is first shown. It builds the adapter and forces a fresh
     * first-page load.
     */
    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        // Inflated against the RecyclerView's parent so it gets matching layout params, but with
        // attachToRoot false, so it is only kept in emptyView and not added to the layout.
        emptyView = layoutInflater.inflate(
                R.layout.item_empty,
                requireView().findViewById<RecyclerView>(R.id.self_Ebusiness_orders_Recycleview).parent as ViewGroup,
                false)

        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // repeated visibility callbacks from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        LinearLayoutManager(context).also {
            requireView().findViewById<RecyclerView>(R.id.self_Ebusiness_orders_Recycleview).layoutManager = it
        }

        // Every SelfEbussinessOrderListBean row is drawn by ordersAdapter, and items is the same
        // orders instance, so changes to orders show after the adapter is notified.
        MultiTypeAdapter().also {
            adapter = it
            ordersAdapter = EbussinessOrdersOutAdapter()

            ordersAdapter.setListener(this@SelfEbussinessOrderFragment)
            it.register(SelfEbussinessOrderListBean::class, ordersAdapter)
            it.items = orders
            requireView().findViewById<RecyclerView>(R.id.self_Ebusiness_orders_Recycleview).adapter = it
        }
        // forceRefresh true and isAdd false request a fresh first page.
        loadOrders(true,false)
    }



    /**
     * The two flags go to both the view model and OrderListObserver2. (true, false) is used for
     * the first load, pull-to-refresh and bus events, and (false, true) is used only by
     * onLoadMore.
     */
    internal fun loadOrders(forceRefresh: Boolean,isAdd: Boolean) {
        viewModel.loadOrders(
                orderReq,
                forceRefresh,
                isAdd
        ).observe(
                this,
                OrderListObserver2(this,forceRefresh,isAdd)
        )

    }





    private lateinit var viewModel: SelfEbussinessOrderListVM
    lateinit var ordersAdapter : EbussinessOrdersOutAdapter
    lateinit var adapter : MultiTypeAdapter
    /**
     * Backing list shared with adapter.items.
     */
    var orders = ArrayList<SelfEbussinessOrderListBean>()
    /**
     * Set only in onCreate when arguments exist, so the fragment must be created through
     * newInstance before loadOrders runs.
     */
    private lateinit var orderReq:OrderListUseCase2.OrderListReq



    override fun initViews(view: View) {
        super.initViews(view)
        // Load-more and auto load-more start disabled, so onLoadMore fires only after something
        // calls setEnableLoadMore(true).
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setOnLoadMoreListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableAutoLoadMore(false)

        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableOverScrollDrag(false)
        // A finish duration of 0 hides the footer as soon as loading finishes.
        requireView().findViewById<ClassicsFooter>(R.id.videoFooter).setFinishDuration(0)
    }



    override fun getLayoutId(): Int = R.layout.fragment_self_ebussiness_order

    /**
     * Delivered on the main thread. Example: event.state 3 reloads the tab whose orderState is 2,
     * and event.state 4 (STATE_COMPLETED) reloads every registered tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh1(event: OrderStateEvent) {
        when {
            event.state - 1 == this.orderState -> {
                loadOrders(true,false)
            }
            event.state == STATE_COMPLETED -> {
                loadOrders(true,false)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
      loadOrders(true,false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
      loadOrders(false,true)
    }

    private fun handleLegacy(event: String) {

    }

    lateinit var emptyView: View
    internal var popup: CommonDialog? = null

    /**
     * The state codes passed to newInstance; onCreate treats -1 as no filter.
     */
    companion object Factory {

        /** 订单状态 **/
        const val STATE_ALL = 0
        const val STATE_UNPAID = 1
        const val STATE_UNSHIPPED = 2
        const val STATE_UNRECEIVED = 3
        const val STATE_COMPLETED = 4
        const val STATE_REFUNDING = 5

        /** 订单状态键 **/
        const val ORDER_STATE_KEY = "order_state"

        /**
         * The state travels in the arguments Bundle, so it is still there when the system
         * recreates the fragment; onCreate reads it back.
         */
        @JvmStatic
        fun newInstance(state: Int): SelfEbussinessOrderFragment {
            return SelfEbussinessOrderFragment().also { f ->
                Bundle().also { b ->
                    b.putInt(ORDER_STATE_KEY, state)
                    f.arguments = b
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pairs with the registration in onSupportVisible and runs before super.onDestroy.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, orderState stays 0 and orderReq is left uninitialized.
        arguments?.let {
            orderState = it.getInt(ORDER_STATE_KEY)
            // -1 requests the list without a state filter
            orderReq = orderState.takeIf { state -> state != -1 }
                    ?.let { state -> OrderListUseCase2.OrderListReq(state) }
                    ?: OrderListUseCase2.OrderListReq(null)
        }
    }

    /**
     * The shop name does nothing. Any other clicked view opens the detail screen, but only when the
     * order id is non-null and the fragment still has a context.
     */
    override fun onAction(order: SelfEbussinessOrderListBean, position: Int, view: View) {
        // Example for the first button: code 1 opens the detail screen, 2 opens logistics, 3 to 5
        // remove the order, and any other code opens the cancel-order dialog.
        when (view.id) {
            // The buttons do what the row's status labels them with (see EbussinessOrdersOutAdapter).
            R.id.self_ebusiness_orders_first_button -> when (order.orderStatusCode) {
                1 -> order.orderId?.let { SelfEbussinessOrderDetailActivity.start(requireContext(), it) }
                2 -> order.orderId?.let { SelfEbusinessLogisticalDetailsActivity.launch(requireContext(), it) }
                3, 4, 5 -> order.orderId?.let(::removeOrder)
                else -> showConfirmOrderPopup(order, position)
            }
            // The second button acts only on status 2, where it asks the user to confirm receipt.
            R.id.self_ebusiness_orders_second_button -> {
                if (order.orderStatusCode == 2) showConfirmReceiptPopup(order, position)
            }
            R.id.self_ebusiness_shop_name -> {
            }
            else -> {
                order.orderId?.let {
                    context?.apply {
                        SelfEbussinessOrderDetailActivity.start(this,it)
                    }
                }
            }
        }
    }


    private fun showConfirmOrderPopup(order: SelfEbussinessOrderListBean, position: Int) {
        // The dialog is kept in popup; the cancel button gets ReceiptCancelClickListener and the
        // confirm button gets OrderCancelClickListener with the order, so confirming cancels that
        // order.
        popup = CommonDialog.Builder(context)
            .setContentView(R.layout.pop_self_ebussiness_orders_confirm_cancel)
            .setOnClickListener(R.id.cancel, ReceiptCancelClickListener(this))
            .setOnClickListener(me.jessyan.peach.shop.R.id.confirm, OrderCancelClickListener(this,order))
            .setStyle(0)
            .setText(R.id.title, getString(R.string.confirm_order_title))
            .setText(R.id.titleDesc, getString(R.string.confir_order_desc))
            .setText(R.id.cancel, getString(R.string.not_cancel))
            .setText(me.jessyan.peach.shop.R.id.confirm, getString(R.string.confirm_cancel))
            .build()
    }

    private fun showConfirmReceiptPopup(order: SelfEbussinessOrderListBean, position: Int) {
        // Reuses the cancel dialog layout, but its confirm button is wired to
        // ReceiptConfirmClickListener for this order and labelled as confirming receipt.
        popup = CommonDialog.Builder(context)
            .setContentView(R.layout.pop_self_ebussiness_orders_confirm_cancel)
            .setOnClickListener(R.id.cancel, ReceiptCancelClickListener(this))
            .setOnClickListener(me.jessyan.peach.shop.R.id.confirm, ReceiptConfirmClickListener(this,order))
            .setStyle(0)
            .setText(R.id.title, getString(R.string.confirm_receipt))
            .setText(R.id.titleDesc, " ")
            .setText(R.id.cancel, getString(R.string.not_confirm))
            .setText(me.jessyan.peach.shop.R.id.confirm, getString(R.string.confirm_receipt))
            .build()
    }
}
