/*
 * Shows an order confirmation screen for the SKUs passed in a ConfirmOrderPara: it asks
 * XtCartConfirmVM for an order preview, and bindOrderData fills the sticky-section list, summary,
 * address block and totals from the resulting ConfirmData. The fields addressId, couponType and
 * selectedCouponId hold negative values while unset. Each preview request and the final order
 * request read them, so a change of address or coupon takes effect on the next reload. EventBus is
 * registered in initViews and unregistered in onDestroy; its events reload the preview, switch the
 * address or close the page. orderPara must be read before loadOrderPreview runs, because the
 * request's skuIds come from it.
 */
package cn.cymenia.app.features.xt

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.CartStore
import cn.rensatix.app.CouponSelectListener2
import cn.rensatix.app.DataFactory
import cn.rensatix.app.DiffItem
import cn.rensatix.app.FinishPageEvent
import cn.rensatix.app.OrderCreatedObserver
import cn.rensatix.app.CreateOrderApi
import cn.rensatix.app.ParentSectionData
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.R
import cn.rensatix.app.RefreshEvent
import com.qmuiteam.qmui.widget.section.QMUISection
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.XtConfirmOrderChildBean
import cn.rensatix.app.XtConfirmOrderParentBean
import cn.rensatix.app.XtConfirmOrderSummaryDataBean
import cn.rensatix.app.OrderPreviewObserver
import cn.rensatix.app.CloseCouponDialogListener
import cn.rensatix.app.SectionClickListener
import cn.rensatix.app.SummaryListener
import cn.rensatix.app.getColorById
import cn.rensatix.app.gone
import cn.rensatix.app.hide
import cn.rensatix.app.showToastById
import cn.rensatix.app.visible
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.setting.address.AddressListActivity
import cn.cymenia.app.features.coupon.adapter.PlatformCouponSelectAdapter
import cn.cymenia.app.features.xt.bean.ConfirmOrderPara
import cn.cymenia.app.features.xt.confirmOrder.XtConfirmOrderAdapter
import cn.cymenia.app.features.xt.viewmodel.XtCartConfirmVM
import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderCoupon
import cn.cymenia.domin.bean.goods.CouponBean

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

import kotlinx.android.synthetic.main.activity_xt_confirm_order.*
import kotlinx.android.synthetic.main.bottom_sheet_platform_coupon.view.*

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class XtConfirmOrderActivity : BaseTopBarActivity() {

    companion object Launcher {

        const val CONFIRM_ORDER_PARA_KEY = "xtgcpar"

        /**
         * Puts the parameters under CONFIRM_ORDER_PARA_KEY, the same key initViews reads them back
         * from.
         */
        fun start(context: Context, para: ConfirmOrderPara) {
            val intent = Intent(context, XtConfirmOrderActivity::class.java)
            intent.putExtra(CONFIRM_ORDER_PARA_KEY, para)
            context.startActivity(intent)
        }
    }

    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    internal lateinit var mAdapter: QMUIStickySectionAdapter<ParentSectionData, DiffItem, QMUIStickySectionAdapter.ViewHolder>

    private lateinit var mConfirmVM: XtCartConfirmVM

    /**
     * 用户地址id
     */
    private var addressId: Long = -1

    /**
     * 优惠券类型
     */
    internal var couponType = -1

    /**
     * Summary of the latest bound preview; showCouponDialog and refreshCouponSection read its
     * coupon list and integral from here.
     */
    private var orderData: XtConfirmOrderSummaryDataBean? = null

    /**
     * Stays null if the intent carried no parameters; requests then send an empty sku list and a
     * null count.
     */
    private var orderPara: ConfirmOrderPara? = null

    internal var selectedCoupon: XtCartConfirmOrderCoupon? = null

    /**
     * -99 means nothing is chosen. refreshCouponSection treats any value of -1 or above as a
     * choice, but only ids of 0 or more go into the preview request.
     */
    internal var selectedCouponId = -99L

    /**
     * orderData is still null when the activity is built, so this starts empty; showCouponDialog
     * reassigns it before use.
     */
    private var coupons: List<XtCartConfirmOrderCoupon> = orderData?.platformCoupon ?: emptyList()

    override fun getLayoutId(): Int = R.layout.activity_xt_confirm_order

    override fun getTitleRes(): Int = R.string.title_confirm_order

    override fun createViewModel(): ViewModel {
        mConfirmVM = ViewModelProvider(this).get(XtCartConfirmVM::class.java)
        return mConfirmVM
    }

    override fun initViews(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mLayoutManager = createLayoutManager()
        // The layout manager is set before the adapter, so the list has a manager when the adapter
        // is attached.
        xtConfirmOrderListView.setLayoutManager(mLayoutManager)
        mAdapter = XtConfirmOrderAdapter()
        xtConfirmOrderListView.setAdapter(mAdapter, false)

        xtConfirmOrderCommit.setChangeAlphaWhenPress(true)
        xtConfirmOrderCommit.setOnClickListener(this)
        // The address block and the bottom bar stay hidden until a preview is bound; showAddress
        // and bindOrderData make them visible.
        addressLayout.gone()
        xtConfirmOrderBottomLayout.gone()
        addressLayout.setOnClickListener(this)
        setupAddress.setOnClickListener(this)

        orderPara = intent.getParcelableExtra(CONFIRM_ORDER_PARA_KEY)
    }

    override fun initData() {
        loadOrderPreview()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddressIfModify(event: RefreshEvent) {
        // Reloads the preview with asyncPreview = true, which is handed to OrderPreviewObserver.
        loadOrderPreview(asyncPreview = true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddressIfSelected(bean: UserAddressBean) {
        // A bean without an id gives -1, which falls to the branch that shows the "set up address"
        // prompt. An id of 0 still counts as valid here, but submitOrder rejects it because it
        // needs an id above 0.
        addressId = bean.id?.toLong() ?: -1
        if (addressId >= 0) {
            showAddress(bean)
        } else {
            showAddress(null)
        }
        // The preview is requested again so the totals match the newly chosen address.
        loadOrderPreview()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.addressLayout, me.jessyan.peach.shop.R.id.setupAddress -> AddressListActivity.launch(this, 1)
            me.jessyan.peach.shop.R.id.xtConfirmOrderCommit -> {
                submitOrder()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishPage(event: FinishPageEvent) {
        finish()
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return object : LinearLayoutManager(this@XtConfirmOrderActivity) {
            /**
             * Each row fills the list's width and wraps its height.
             */
            override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Wraps the parent bean in a section with three children, indexed 0 to 2, whose values come
     * from DataFactory.
     */
    private fun buildSections(bean: XtConfirmOrderParentBean, isExpanded: Boolean = false): QMUISection<ParentSectionData, DiffItem> {
        val pData = ParentSectionData(bean)
        val childList: MutableList<DiffItem> = ArrayList()
        for (i in 0..2) {
            val childBean = XtConfirmOrderChildBean(i.toLong(), DataFactory.mockValue(), DataFactory.mockText(), DataFactory.mockText(), i.toString(), i)
            childList.add(DiffItem(childBean))
        }
        return QMUISection(pData, childList, isExpanded)
    }

    private fun showAddress(bean: UserAddressBean?) {
        addressLayout.visible()
        if (bean != null) {
            updateAddressVisibility(true)
            addressName?.text = "收货人：${bean.receiver.orEmpty()}"
            addressMobile?.text = bean.phone.orEmpty()
            addressDetail?.text = "配送地址：${bean.province.orEmpty()}${bean.city.orEmpty()}${bean.area.orEmpty()}${bean.detailed.orEmpty()}"
            setupAddress?.hide()
            // Adopts the id of the address shown, so an address supplied by the preview becomes
            // the one submitted.
            addressId = bean.id?.toLong() ?: -1
        } else {
            updateAddressVisibility(false)
        }
    }

    /**
     * The two states are mutually exclusive: the receiver fields show together, or the setup
     * prompt shows alone.
     */
    private fun updateAddressVisibility(visible: Boolean = false) {
        if (visible) {
            addressName?.visible()
            addressMobile?.visible()
            addressDetail?.visible()
            setupAddress?.hide()
        } else {
            setupAddress?.visible()
            addressName?.gone()
            addressMobile?.gone()
            addressDetail?.gone()
        }
    }

    /**
     * A null total or rebate is rendered as 0.0 through PriceFormatter, so the bar never shows an
     * empty amount.
     */
    private fun renderOrderTotals(bean: XtCartConfirmVM.ConfirmData) {
        xtConfirmOrderTotalAmount.text = SpanUtils.with(xtConfirmOrderTotalAmount)
            .append("合计：").setFontSize(14, true).setForegroundColor(getColorById(R.color.color_333))
            .append(getString(R.string.rmb)).setFontSize(12, true).setForegroundColor(Color.parseColor("#FF126F"))
            .append(PriceFormatter.format(bean.summaryData.totalAmount ?: 0.0)).setFontSize(18, true)
            .setForegroundColor(Color.parseColor("#FF126F"))
            .create()
        xtConfirmOrderCashBack.text = SpanUtils.with(xtConfirmOrderCashBack)
            .append("预估返现：").setFontSize(12, true).setForegroundColor(Color.parseColor("#6C4419"))
            .append(getString(R.string.rmb)).setFontSize(12, true).setForegroundColor(Color.parseColor("#6C4419"))
            .append(PriceFormatter.format(bean.summaryData.rebateAmount ?: 0.0)).setFontSize(12, true)
            .setForegroundColor(Color.parseColor("#6C4419"))
            .create()
    }

    internal fun bindOrderData(paramBean: XtCartConfirmVM.ConfirmData) {
        val listData = paramBean.listData
        // The click callback gets the same list the adapter shows, so its section positions line
        // up with the rows.
        mAdapter.setData(listData)
        mAdapter.setCallback(SectionClickListener(this, listData))
        val bean = paramBean.summaryData
        // Cached for the coupon dialog and the coupon summary refresh, which use it after this
        // method has returned.
        orderData = paramBean.summaryData
        (mAdapter as XtConfirmOrderAdapter).bindSummaryData(bean, SummaryListener(this@XtConfirmOrderActivity))
        showAddress(paramBean.address)
        xtConfirmOrderBottomLayout.visible()
        renderOrderTotals(paramBean)
    }

    internal fun loadOrderPreview(asyncPreview: Boolean = false) {
        showProgress()
        // Negative sentinels become null, so unset values are left out. Example: couponType -1 is
        // sent as null, addressId 5 as 5, and selectedCouponId -99 as null.
        val para = CartStore.Params(
            skuIds = orderPara?.skuIds.orEmpty(),
            couponType = if (couponType >= 0) couponType else null,
            addressId = if (addressId >= 0) addressId else null,
            couponId = if (selectedCouponId >= 0) selectedCouponId else null,
            tickect = orderPara?.goodsCount
        )
        val respBean = mConfirmVM.previewOrder(para)
        respBean.observe(this@XtConfirmOrderActivity, OrderPreviewObserver(this@XtConfirmOrderActivity, asyncPreview))
    }

    private fun submitOrder() {
        // Order creation stops here with a toast unless a positive address id has been chosen.
        if (addressId <= 0) {
            showToastById(R.string.toast_please_input_address)
            return
        }
        // Unlike the preview, which accepts 0, this requires a coupon id and coupon type above 0;
        // a value of 0 is sent as null.
        val couponId = if (selectedCouponId > 0) selectedCouponId else null
        // The goods count from the launch parameters fills the deliverCharge slot, and the sku ids
        // fill activityId.
        val deliverCharge = orderPara?.goodsCount
        val activityId = orderPara?.skuIds.orEmpty()
        val paySource = if (couponType > 0) couponType else null
        val params = CreateOrderApi.Request(addressId, couponId, deliverCharge, activityId, paySource)
        val respBean = mConfirmVM.createOrder(params)
        respBean.observe(this@XtConfirmOrderActivity, OrderCreatedObserver(this@XtConfirmOrderActivity))
    }

    internal fun showCouponDialog() {
        // Without platform coupons in the latest preview, no sheet is shown.
        if (CollectionUtils.isEmpty(orderData?.platformCoupon)) {
            return
        }
        coupons = orderData?.platformCoupon ?: emptyList()
        val couponView = LayoutInflater.from(this)
            .inflate(
                R.layout.bottom_sheet_platform_coupon,
                confirmOrderBottomSheetLayout, false
            )
        couponView.couponDialogClose.setOnClickListener(CloseCouponDialogListener(this))
        val rv = couponView.findViewById<RecyclerView>(R.id.platformCouponRv)
        val couponAdapter = PlatformCouponSelectAdapter()
        rv.adapter = couponAdapter
        couponAdapter.setOnPlatformCouponSelectListener(CouponSelectListener2(this))
        // Marks the coupon matching the current selection so the sheet opens with it already
        // checked.
        coupons.filter { it.couponId == selectedCouponId }.forEach { it.isSelected = true }
        couponAdapter.updateCoupons(coupons as ArrayList<XtCartConfirmOrderCoupon>)
        // The inflated view is not attached at inflation and is handed to the bottom sheet layout
        // to display.
        confirmOrderBottomSheetLayout.showWithSheetView(couponView)
    }

    private fun buildMockCoupons(): ArrayList<CouponBean> {
        val couponBeans: ArrayList<CouponBean> = ArrayList<CouponBean>()
        for (i in 0..1) {
            couponBeans.add(
                CouponBean(
                    i.toLong(),
                    DataFactory.mockText(),
                    DataFactory.mockText().substring(0, 6),
                    null,
                    null,
                    null,
                    null,
                    false
                )
            )
        }
        // A last entry with id -1 is added after the two numbered ones.
        couponBeans.add(
            CouponBean(
                (-1).toLong(),
                DataFactory.mockText(),
                "不用券",
                null,
                null,
                null,
                null,
                false
            )
        )
        return couponBeans
    }

    internal fun refreshCouponSection() {
        val sumarySectionIndex = mAdapter.findCustomPosition(-1, -202, false)
        mAdapter.getSectionIndex(sumarySectionIndex)
        //刷新合计
        (mAdapter as XtConfirmOrderAdapter).setSummaryData(
            if (selectedCouponId >= -1) XtConfirmOrderSummaryDataBean(
                orderData?.integral.toString(),
                orderData?.platformCoupon,
                selectedCoupon?.couponName.orEmpty(),
                0.0, 0.0
            ) else
                XtConfirmOrderSummaryDataBean(
                    orderData?.integral.toString(),
                    orderData?.platformCoupon,
                    "",
                    0.0, 0.0
                )
        )
        // Redraws only the row found by findCustomPosition, not the whole list.
        mAdapter.notifyItemChanged(sumarySectionIndex)
    }
}
