/*
 * Shows one self-run e-commerce order: the order id from the launching intent drives a detail
 * request, and bindOrderDetail fills the header, address, shop, amounts and goods list from the
 * result. The numeric order status stored there decides which bottom buttons, countdown and time
 * text appear, and onClickSafe reads the same stored status to choose what each button does.
 * Cancel and receipt actions go through CommonDialog instances whose buttons are wired to listener
 * classes that are handed this activity. requestCancel, requestConfirm and requestOrderDetail
 * start requests on the two view models and observe the results with this activity's lifecycle.
 * The pay countdown is started for status 0 and stopped in onDestroy.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.CancelOrderApi
import cn.rensatix.app.ClipboardUtils
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.ConfirmOrderApi
import cn.rensatix.app.ConfirmOrderObserver
import cn.rensatix.app.ConfirmReceiptListener
import cn.rensatix.app.CountdownEndListener
import cn.rensatix.app.DialServiceClickListener
import cn.rensatix.app.NotCancelListener
import cn.rensatix.app.NotConfirmListener
import cn.rensatix.app.OrderCancelObserver
import cn.rensatix.app.OrderDetailObserver
import cn.rensatix.app.OrderDetailRefreshListener
import cn.rensatix.app.OrderDetailRequest
import cn.rensatix.app.OrderDialogDismissListener
import cn.rensatix.app.Resource
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.features.xt.ShopDetailActivity
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EBusinessOrdersDetailsAdapter
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessOrderDetailVM
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessOrderListVM
import cn.rensatix.app.showToastById
import cn.cymenia.app.widget.countdown.CountdownView
import cn.cymenia.domin.bean.order.SelfEbussinessOrderDetailBean
import cn.cymenia.domin.bean.order.SelfEbussinessOrderItemBean

import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.QMUITopBar

import me.jessyan.peach.shop.R

class SelfEbussinessOrderDetailActivity : BaseSupportActivity() {

    companion object {
        /**
         * Extra key under which start puts the order id and initViews reads it back.
         */
        const val orderIdKey = "orderid"

        /**
         * Callers pass only the id, and the activity loads everything else itself.
         */
        fun start(context: Context, orderId: Int) {
            val intent = Intent(context, SelfEbussinessOrderDetailActivity::class.java).apply {
                putExtra(orderIdKey, orderId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set from the intent extra in initViews and reused when the first button opens the logistics
     * screen.
     */
    internal var orderId = 0
    /**
     * bindOrderDetail caches the order number, shop id and status so click handling can use them
     * after the views are filled. They stay empty or null until the first detail result is bound.
     */
    private var orderNumber = ""
    private var shopId = ""
    /**
     * Null until a detail arrives or when the bean has no status code. onClickSafe compares it to
     * 0, so a null status takes the else branches.
     */
    private var orderStatus: Int? = null


    /**
     * Draws each SelfEbussinessOrderItemBean row, and its status field is reset from the order on
     * every bind.
     */
    private lateinit var ordersDetailsAdapter: EBusinessOrdersDetailsAdapter

    private lateinit var multiTypeAdapter: MultiTypeAdapter
    private lateinit var orderDetailVM: SelfEbussinessOrderDetailVM
    private lateinit var orderListVM: SelfEbussinessOrderListVM

    private lateinit var detailRequest: OrderDetailRequest.Params
    private lateinit var cancelRequest: CancelOrderApi.CancelOrderRequest
    private lateinit var confirmRequest: ConfirmOrderApi.ConfirmOrderRequest
    /**
     * Each dialog builder below assigns here, so this holds the most recently shown dialog. It
     * stays null until a dialog is shown.
     */
    internal var dialog: CommonDialog? = null
    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this activity and
     * survive configuration changes. The list one serves cancel and confirm, and the detail one
     * serves loading.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        val vms = mutableListOf<ViewModel>()
        orderListVM = ViewModelProvider(this).get(SelfEbussinessOrderListVM::class.java)
        vms.add(orderListVM)
        orderDetailVM = ViewModelProvider(this).get(SelfEbussinessOrderDetailVM::class.java)
        vms.add(orderDetailVM)
        return vms
    }

    /**
     * Returns null because the two view models are supplied through createViewModels.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.ordernumber_copy -> {
                // Copies whatever text the order number view currently shows, not the cached
                // orderNumber field.
                val orderNumber = findViewById<TextView>(R.id.order_ordernumber)?.text.toString()
                ClipboardUtils.copyText(orderNumber)
                showToastById(R.string.copy_completed)
            }
            R.id.self_order_details_shop_name -> {
                // Nothing opens unless shopId holds a decimal integer.
                shopId.toLongOrNull()?.let { ShopDetailActivity.start(this, it) }
            }
            R.id.self_orders_details_first_button -> {
                // Status 0, the state with the running pay countdown, asks for confirmation before
                // cancelling. The confirm button is wired to OrderDetailRefreshListener.
                if (orderStatus == 0) {
                    dialog = CommonDialog.Builder(this)
                            .setContentView(R.layout.pop_self_ebussiness_orders_confirm_cancel)
                            .setOnClickListener(R.id.cancel, NotCancelListener(this))
                            .setOnClickListener(R.id.confirm, OrderDetailRefreshListener(this))
                            .setStyle(0)
                            .setText(R.id.title, getString(R.string.confirm_order_title))
                            .setText(R.id.titleDesc, getString(R.string.confir_order_desc))
                            .setText(R.id.cancel, getString(R.string.not_cancel))
                            .setText(R.id.confirm, getString(R.string.confirm_cancel))
                            .show()
                } else {
                    // Any other status opens the logistics screen for this orderId.
                    SelfEbusinessLogisticalDetailsActivity.launch(this, orderId)
                }
            }
            R.id.self_orders_details_second_button -> {
                if (orderStatus == 0) {
                    // For status 0 the second button hands on the cached order number. For every
                    // other status it asks the user to confirm receipt.
                    updateOrderNumber(orderNumber)
                } else {
                    showConfirmReceiptDialog()
                }
            }
        }
    }

    /**
     * 确认收货
     */
    private fun showConfirmReceiptDialog() {
        // Reuses the cancel-confirm layout with only the texts and listeners changed. The
        // description is set to a single space, and the buttons go to NotConfirmListener and
        // ConfirmReceiptListener.
        dialog = CommonDialog.Builder(this)
                .setContentView(R.layout.pop_self_ebussiness_orders_confirm_cancel)
                .setOnClickListener(R.id.cancel, NotConfirmListener(this))
                .setOnClickListener(R.id.confirm, ConfirmReceiptListener(this))
                .setStyle(0)
                .setText(R.id.title, getString(R.string.confirm_receipt))
                .setText(R.id.titleDesc, " ")
                .setText(R.id.cancel, getString(R.string.not_confirm))
                .setText(R.id.confirm, getString(R.string.confirm_receipt))
                .show()
    }


    /**
     *  申请退货
     */
    private fun showApplyReturnDialog() {
        // Title and description switch on status: 1 picks the refund text, and any other value,
        // including null, picks the return-goods text. The description is that title followed by
        // 请联系 and the service hotline string, and confirm is wired to DialServiceClickListener.
        dialog = CommonDialog.Builder(this)
                .setContentView(R.layout.pop_self_ebussiness_orders_confirm_cancel)
                .setOnClickListener(R.id.cancel, OrderDialogDismissListener(this))
                .setOnClickListener(R.id.confirm, DialServiceClickListener(this))
                .setText(R.id.title,
                        if (orderStatus != 1)
                        //申请退货
                            getString(R.string.self_ebusiness_applyreturngoos_title)
                        else
                        //申请退款
                            getString(R.string.self_ebusiness_applyreturnmoney_title)
                )
                .setText(R.id.titleDesc,
                        if (orderStatus != 1)
                            getString(R.string.self_ebusiness_applyreturngoos_title) + "请联系" + getString(R.string.service_hotline)
                        else
                            getString(R.string.self_ebusiness_applyreturnmoney_title) + "请联系" + getString(R.string.service_hotline)
                )
                .setText(R.id.cancel, getString(R.string.dialog_option_cancel))
                .setText(R.id.confirm, getString(R.string.dialog_dial_text))
                .show()

    }

    private fun updateOrderNumber(number: String) {
    }

    override fun onDestroy() {
        // Halts the countdown that bindOrderDetail may have started, before the base teardown
        // runs.
        findViewById<CountdownView>(R.id.leftPayCountDown).stop()
        super.onDestroy()
    }

    /**
     * 取消订单请求
     */
    fun requestCancel(orderId: Int) {
        // Builds a fresh request on each call, and each call adds another OrderCancelObserver
        // bound to this activity's lifecycle.
        cancelRequest = CancelOrderApi.CancelOrderRequest(orderId)
        orderListVM.cancelOrder(cancelRequest).observe(this, OrderCancelObserver(this, orderId))
    }


    /**
     * 确认订单
     */
    fun requestConfirm(orderId: Int) {
        confirmRequest = ConfirmOrderApi.ConfirmOrderRequest(orderId)
        // Same pattern as requestCancel, but through confirmOrder, with the order id also handed
        // to ConfirmOrderObserver.
        orderListVM.confirmOrder(confirmRequest).observe(this, ConfirmOrderObserver(this, orderId))
    }

    /**
     * 订单详情
     */
    fun requestOrderDetail(orderId: Int) {
        // Progress is shown before the request is built. The result goes to OrderDetailObserver,
        // observed with this activity as lifecycle owner.
        showProgress()
        detailRequest = OrderDetailRequest.Params(orderId)
        orderDetailVM.loadOrderDetail(detailRequest).observe(this, OrderDetailObserver(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_self_ebussiness_order_details
    }

    override fun initFragments(savedInstanceState: Bundle?) {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<QMUITopBar>(R.id.topBar).setBackgroundColor(
                ContextCompat.getColor(this, R.color.color_8f8))
        findViewById<QMUITopBar>(R.id.topBar).setTitle(getString(R.string.order_detail_title))
        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.statusBarView))
                .statusBarColor(R.color.color_8f8)
                .statusBarDarkFont(true, 0.2f)
                .init()
        // The list gets its layout manager and, once the item type is registered, the
        // MultiTypeAdapter. Its items arrive later through bindOrderDetail.
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.order_Details_Recycleview).layoutManager = linearLayoutManager
        ordersDetailsAdapter = EBusinessOrdersDetailsAdapter()
        multiTypeAdapter = MultiTypeAdapter()
        // Every SelfEbussinessOrderItemBean in productList is drawn by ordersDetailsAdapter.
        multiTypeAdapter.register(SelfEbussinessOrderItemBean::class, ordersDetailsAdapter)
        // All four clickable views route to onClickSafe through this activity.
        findViewById<TextView>(R.id.ordernumber_copy).setOnClickListener(this)
        findViewById<TextView>(R.id.self_order_details_shop_name).setOnClickListener(this)
        findViewById<TextView>(R.id.self_orders_details_first_button).setOnClickListener(this)
        findViewById<TextView>(R.id.self_orders_details_second_button).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.order_Details_Recycleview).adapter = multiTypeAdapter
        // The id must be read before requestOrderDetail, which uses it.
        orderId = intent.getIntExtra(SelfEbussinessOrderDetailActivity.orderIdKey, 1)
        requestOrderDetail(orderId)
        // CountdownEndListener receives this activity and is attached to the countdown that status
        // 0 starts.
        findViewById<CountdownView>(R.id.leftPayCountDown).setOnCountdownEndListener(CountdownEndListener(this))
    }

    /**
     * rd.data may be null. In that case every text falls back to null or empty, the list empties,
     * status stays null and no visibility branch runs. The cached fields are written first so that
     * later clicks see this result.
     */
    fun bindOrderDetail(rd: Resource<SelfEbussinessOrderDetailBean>) {
        val detailBean = rd.data
        orderStatus = detailBean?.orderStatusCode
        orderNumber = detailBean?.orderNo.orEmpty()
        shopId = detailBean?.storeId.orEmpty()
        // Each goods row shows 申请退款 (status 1) or 申请退货 (status 2) by the order's status.
        ordersDetailsAdapter.status = orderStatus ?: 0
        // A null productList becomes an empty list, and notifyDataSetChanged redraws all rows
        // because the whole list is replaced.
        multiTypeAdapter.items = detailBean?.productList.orEmpty()
        multiTypeAdapter.notifyDataSetChanged()
        // Visibility by status: 0 shows both buttons, the time unit and the countdown. 1, 3, 4 and
        // 5 hide the two-button bar and the time unit. 2 relabels both buttons. Any other value
        // changes no visibility.
        if (orderStatus == 0) {
            ViewUtils.show(findViewById(R.id.self_orders_details_first_button))
            ViewUtils.show(findViewById(R.id.self_orders_details_second_button))
            ViewUtils.show(findViewById(R.id.self_order_timeUnit))
            ViewUtils.show(findViewById(R.id.leftPayCountDown))
            // A missing payRemainedTime starts the countdown from 0L.
            findViewById<CountdownView>(R.id.leftPayCountDown).start(
                    detailBean?.payRemainedTime
                            ?: 0L)
        } else if (orderStatus == 1 || orderStatus == 3 || orderStatus == 4 || orderStatus == 5) {
            ViewUtils.hide(findViewById(R.id.bottom_layout_twobutton))
            ViewUtils.hide(findViewById(R.id.self_order_timeUnit))
        } else if (orderStatus == 2) {
            ViewUtils.show(findViewById(R.id.self_orders_details_first_button))
            // For status 2 the first button reads 查看物流 and its click opens logistics. The second
            // reads confirm receipt and opens the receipt dialog, matching the non-zero branches
            // in onClickSafe.
            findViewById<TextView>(R.id.self_orders_details_first_button)?.text = "查看物流"
            findViewById<TextView>(R.id.self_orders_details_second_button)?.text = getString(R.string.confirm_receipt)
            ViewUtils.show(findViewById(R.id.self_order_timeUnit))
            // The remaining accept time is shown exactly as the bean gives it, without formatting.
            findViewById<TextView>(R.id.self_order_timeUnit)?.text = detailBean?.acceptGoodsRemainedTime
        }
        findViewById<TextView>(R.id.self_order_state)?.text = detailBean?.orderStatusName
        findViewById<TextView>(R.id.addressName)?.text = String.format("收货人:%s", detailBean?.acceptAddress?.receiver)
        findViewById<TextView>(R.id.mobile)?.text = detailBean?.acceptAddress?.phone
        findViewById<TextView>(R.id.addressAddress)?.text = String.format("配送地址:%s", detailBean?.acceptAddress?.allAddressInfo)
        findViewById<TextView>(R.id.self_order_details_shop_name)?.text = detailBean?.storeName
        // Each amount is the currency symbol from R.string.rmb followed by the bean value's string
        // form. For example, a cashDeduction of 12.5 shows as the symbol then 12.5.
        findViewById<TextView>(R.id.order_deduct)?.text = String.format("${getString(R.string.rmb)}${detailBean?.cashDeduction}")
        findViewById<TextView>(R.id.order_Fee)?.text = String.format("${getString(R.string.rmb)}${detailBean?.freight}")
        findViewById<TextView>(R.id.orders_real_money)?.text = String.format("${getString(R.string.rmb)}${detailBean?.actuallyAmount}")
        findViewById<TextView>(R.id.order_ordernumber)?.text = detailBean?.orderNo
        findViewById<TextView>(R.id.order_commit_Time)?.text = detailBean?.createdTime
        // With no payment channel name, both the label and the value view are hidden. Otherwise
        // the value shows the channel name.
        if (detailBean?.channelName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.order_guide_payStyle)?.let { ViewUtils.hide(it) }
            findViewById<TextView>(R.id.orderpayStyle)?.let { ViewUtils.hide(it) }
        } else {
            findViewById<TextView>(R.id.orderpayStyle)?.text = detailBean?.channelName
        }
        // This line shows payableAmount, while orders_real_money above shows actuallyAmount.
        findViewById<TextView>(R.id.order_market_price)?.text = String.format("${getString(R.string.rmb)}${detailBean?.payableAmount}")
    }
}
