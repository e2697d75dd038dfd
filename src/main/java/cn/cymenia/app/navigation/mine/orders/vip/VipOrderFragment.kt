/*
 * Shows a pageable list of VIP-rights orders for one order state read from the arguments. onCreate
 * reads the state, builds the query and registers on EventBus. onViewCreated creates both
 * adapters, and onSupportVisible wires the RecyclerView and refresh layout, then calls
 * autoRefresh. Refresh, load-more and NavEvent all call VipRightsOrderVM.loadVipRights with
 * matching flags and hand results to VipOrderListObserver. Confirm clicks from the row binder call
 * submitVipRightsAction.
 */
package cn.cymenia.app.navigation.mine.orders.vip

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.NavEvent
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.OrderConfirmApi
import cn.rensatix.app.OrderQueryApi
import cn.rensatix.app.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.SuccessEventObserver
import cn.rensatix.app.VipOrderListObserver
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.mine.orders.vm.VipRightsOrderVM
import cn.cymenia.domin.bean.order.VipRightsOrderBean

import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class VipOrderFragment : BaseSupportFragment(),
    VipExclusiveOrderItemAdapter.OnItemActionListener,
    OnRefreshListener, OnLoadMoreListener {

    companion object {
        const val ARG_ORDER_STATE = "v_order_state"

        /**
         * The type parameter is not stored; only orderState goes into the arguments, so
         * newInstance(2, 3) yields a fragment for state 3.
         */
        @JvmStatic
        fun newInstance(type: Int, orderState: Int) = VipOrderFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ORDER_STATE, orderState)
            }
        }
    }

    /**
     * This is assigned in both initImmersionBar and createViewModels; ViewModelProvider(this)
     * returns the same instance for this fragment, so both refer to one view model.
     */
    private lateinit var mVipRightsOrderVM: VipRightsOrderVM

    /**
     * order state
     */
    private var orderState = 1

    override fun initImmersionBar(): ViewModel? {
        mVipRightsOrderVM = ViewModelProvider(this).get(VipRightsOrderVM::class.java)
        return mVipRightsOrderVM
    }

    override fun createViewModels(): List<ViewModel> {
        return mutableListOf<ViewModel>().apply {
            mVipRightsOrderVM = ViewModelProvider(this@VipOrderFragment).get(VipRightsOrderVM::class.java)
            add(mVipRightsOrderVM)
        }
    }

    private lateinit var mVipOrderItemAdapter: VipExclusiveOrderItemAdapter
    internal lateinit var mAdapter: MultiTypeAdapter
    /**
     * Every load, whether refresh, load-more or event, passes this same object.
     */
    private lateinit var mRequest: OrderQueryApi.QueryParams
    /**
     * This is the same list instance that onSupportVisible sets as mAdapter.items.
     */
    internal var orderList: ArrayList<VipRightsOrderBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_order
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderState = it.getInt(ARG_ORDER_STATE)
            // The query is built only when arguments exist.
            mRequest = OrderQueryApi.QueryParams(orderState)
        }
        // Registration lets onReceivedNavMsg receive NavEvents; onDestroyView unregisters.
        EventBus.getDefault().register(this)
    }

    private fun setOrderId(orderId: Long) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This runs on each visibility change and depends on mAdapter and mVipOrderItemAdapter from
     * onViewCreated; autoRefresh ends up in onRefresh, which loads the first page.
     */
    override fun onSupportVisible(bundle: Bundle?) {
        super.onSupportVisible(bundle)
        requireView().run {
            findViewById<RecyclerView>(R.id.orderRv).run {
                layoutManager = LinearLayoutManager(this@VipOrderFragment.context)
                mAdapter.register(VipRightsOrderBean::class, mVipOrderItemAdapter)
            }
            findViewById<RecyclerView>(R.id.orderRv).adapter = mAdapter
            mAdapter.items = orderList
            mVipOrderItemAdapter.setListener(this@VipOrderFragment)
            findViewById<SmartRefreshLayout>(R.id.swipeRefresh).run {
                setOnRefreshListener(this@VipOrderFragment)
                setOnLoadMoreListener(this@VipOrderFragment)
                // Load-more happens only on a manual pull and is allowed even when rows do not
                // fill the screen.
                setEnableAutoLoadMore(false)
                setEnableLoadMoreWhenContentNotFull(true)
                setEnableOverScrollDrag(false)
                // After loading more, content scrolls to reveal the new rows.
                setEnableScrollContentWhenLoaded(true)
                autoRefresh()
            }
            // A zero finish duration removes the footer without delay once loading ends.
            findViewById<ClassicsFooter>(R.id.footer).setFinishDuration(0)
        }

    }

    /**
     * The adapters are created here so they exist before onSupportVisible registers and attaches
     * them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = MultiTypeAdapter()
        mVipOrderItemAdapter = VipExclusiveOrderItemAdapter()
    }

    /**
     * A NavEvent (a VIP-rights order action went through) reloads the first page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedNavMsg(navEvent: NavEvent) {
        // Same call and flags as loadOrders(true, false), but without going through the refresh
        // layout.
        mVipRightsOrderVM.loadVipRights(mRequest, true, false)
            .observe(this, VipOrderListObserver(this, true, false))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders(true, false)
    }

    /**
     * Each call observes a new LiveData with this fragment as owner; the same flags go to the
     * request and the observer.
     */
    private fun loadOrders(isRefresh: Boolean, isLoadMore: Boolean) {
        mVipRightsOrderVM.loadVipRights(mRequest, isRefresh, isLoadMore)
            .observe(this, VipOrderListObserver(this, isRefresh, isLoadMore))
    }

    /**
     * Only orderConfirm clicks are handled; a null orderId passes null into ConfirmParams.
     */
    override fun onItemAction(view: View, item: VipRightsOrderBean) {
        if (view.id == R.id.orderConfirm) {
            // 执行确认收货
            mVipRightsOrderVM.submitVipRightsAction(OrderConfirmApi.ConfirmParams(item.orderId?.toLong()))
                .observe(this, SuccessEventObserver)
        }
    }

    /**
     * The flags (false, true) mark this as a next-page request.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mVipRightsOrderVM.loadVipRights(mRequest, false, true)
            .observe(this, VipOrderListObserver(this, false, true))
    }
}
