/*
 * Shows a confirm-order screen for one order id: it loads the user's address list, fetches the
 * order's goods detail, and lays each part of the order out as a row of one MultiTypeAdapter list.
 * bindOrderDetail builds the rows in a fixed order: address, goods info, an optional coupon row,
 * price, then optional spec, prepay, quantity, credits, tax and real-name rows, and finally
 * payment. Other methods find rows by those positions, so the coupon row's presence moves the
 * price row from index 2 to 3. EventBus events for coupon choice, address refresh and address
 * choice swap single rows, and updatePriceItem feeds renderNeedPay, which writes the payable
 * amount into the bottom bar. Shared fields such as quantity, couponMoney, couponId and addressId
 * carry the user's choices into submitOrder, which stops without an address.
 */
package cn.cymenia.app.navigation.mine.recharge.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AddressListObserver
import cn.rensatix.app.AddressLoadObserver
import cn.rensatix.app.AddressQuery
import cn.rensatix.app.AddressSelectListener2
import cn.rensatix.app.ConfirmOrderAction
import cn.rensatix.app.ConfirmOrderClickSpan
import cn.rensatix.app.ConfirmOrderObserver2
import cn.rensatix.app.CouponItem
import cn.rensatix.app.CouponSelectListener4
import cn.rensatix.app.GoodsCountItem
import cn.rensatix.app.GoodsIntegralModel
import cn.rensatix.app.GoodsPayItem
import cn.rensatix.app.GoodsPrepayModel
import cn.rensatix.app.GoodsPriceModel
import cn.rensatix.app.GoodsSpec
import cn.rensatix.app.GoodsSpecChangeListener
import cn.rensatix.app.IntegralSelectListener
import cn.rensatix.app.Logger
import cn.rensatix.app.NoOpAction
import cn.rensatix.app.OrderGoodsBasicInfo
import cn.rensatix.app.OrderRequest
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.RealNameAuthItem
import cn.rensatix.app.RealNameAuthSubmitListener
import cn.rensatix.app.RealNameSoftInputListener
import cn.rensatix.app.R
import cn.rensatix.app.GoodsDetailRequest
import cn.rensatix.app.OrderPaymentObserver
import cn.rensatix.app.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.SubmitOrderListener
import cn.rensatix.app.TaxesVBModel
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.ConfirmOrderGoodsCountListener
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.AuthVM
import cn.cymenia.app.features.authentication.setting.address.UpdateAddressViewModel
import cn.cymenia.app.features.coupon.ui.CouponSelectDialogFragment
import cn.cymenia.app.features.goods.vm.VipGoodsDetailVM
import cn.rensatix.app.getColorById
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderCouponVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsBasicInfoVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsCountVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsPayVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsPriceVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsSpecVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderIntegralVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderPrepayVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderRealNameAuthVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderShipAddressVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderTaxesVB
import cn.rensatix.app.showToastById
import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.goods.CouponBean
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.flipboard.bottomsheet.BottomSheetLayout
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import kotlinx.android.synthetic.main.activity_confirm_order.*
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * 确认订单页面
 */
class ConfirmOrderActivity : BaseTopBarActivity() {

    /**
     * 优惠券金额
     */
    internal var couponMoney: Double = 0.0
        /**
         * Only this class writes the coupon amount: onUserSelectedCoupon sets it from the chosen
         * coupon and resets it to 0.0 when the coupon is cleared, and subtractCoupon takes it off
         * the price row.
         */
        private set
    /**
     * 积分数
     */
    internal var credits: Int = 0
    /**
     * 用X积分以及Y现金购买
     */
    internal var creditsPrice: Double = 0.0
    /**
     * Taken off the price row's total before the payable amount is rendered, but only while
     * hasCredits and isCreditsSelected are both true.
     */
    internal var selectedCouponAmount: Double = 0.0
    /**
     * 是否选中积分
     */
    internal var isCreditsSelected = false
    /**
     * Set by bindOrderDetail from hasCreditsPrice; true only when the goods have both a positive
     * credit count and a positive credit price, which is also when the credits row is added.
     */
    internal var hasCredits: Boolean = false
    /**
     * 是否是预售活动
     */
    internal var isPromotion: Boolean = false
    /**
     * 第一阶段的钱（只适用预售活动）
     */
    internal var realPrice: Double = 0.0
    /**
     * 尾款数
     */
    internal var restPrice: Double = 0.0
    /**
     * 尾款支付期限（只适用预售活动）
     */
    internal var secondStage: String = ""

    /**
     * 退税金额
     */
    private var dutyFreeAmount: Double = 0.toDouble()
    /**
     * 优惠券数量
     */
    private var couponCount: Int = 0
    /**
     * 总价（默认的）
     */
    internal var totalPrice: Double = 0.toDouble()
    /**
     * 总价
     */
    internal var originalPrice: Double = 0.toDouble()
    /**
     * 优惠券ID
     */
    private var couponId: Long = -1L
    /**
     * Starts at -1 before any sku is chosen; bindOrderDetail gives specs with a missing id the
     * same -1.
     */
    internal var skuId: Long = -1L
    /**
     * 购买数量，默认一件
     */
    internal var quantity: Int = 1
    /**
     * Taken from the goods detail in bindOrderDetail, and -1 when the detail has none.
     */
    private var prodId: Long = -1L
    /**
     * 商品类型
     */
    private var goodsType: Int = -1
    /**
     * 收货地址ID，默认无
     */
    internal var addressId: Int = -1
    /**
     * 优惠券集合
     */
    internal var coupons: ArrayList<CouponBean?> = arrayListOf()
    internal var couponDialog: CouponSelectDialogFragment? = null
    /**
     * Built during field initialisation with this activity, before onCreate has run.
     */
    internal val listener: ConfirmOrderClickSpan = ConfirmOrderClickSpan(this)
    internal var items: MutableList<Any> = ArrayList()
    /**
     * Given its value in the init block, since the declaration has no initialiser; initViews
     * registers one view binder per row type on it.
     */
    internal var adapter: MultiTypeAdapter

    /**
     * The three view models are lateinit and get their values in createViewModels, so that method
     * must run before initData, submitOrder or loadAddressDetail touch them.
     */
    private lateinit var mAddressVM: UpdateAddressViewModel
    private lateinit var mGoodsDetailVM: VipGoodsDetailVM
    internal lateinit var mRealNameAuthVM: AuthVM
    /**
     * Keeps the soft-input listener from being registered again each time the real-name sheet is
     * opened.
     */
    private var softInputListenerRegistered = false

    init {
        items = ArrayList()
        adapter = MultiTypeAdapter()
    }

    internal fun showRealNameAuthSheet() {
        // Inflates a fresh certification form on every call, using the bottom sheet only as the
        // parent for layout params since attach is false, and hands the name and id fields to
        // RealNameAuthSubmitListener.
        val authSheet = LayoutInflater.from(this).inflate(
                R.layout.bottom_sheet_certification,
                realNameAuthBottomSheet,
                false
        )
        val authName: EditText = authSheet.findViewById(R.id.realNameAuthName)
        val authId: EditText = authSheet.findViewById(R.id.realNameAuthId)
        val commitRealNameAuth: QMUIRoundButton = authSheet.findViewById(R.id.commitRealNameAuth)
        commitRealNameAuth.setChangeAlphaWhenPress(true)
        commitRealNameAuth.setOnClickListener(RealNameAuthSubmitListener(this, authName, authId))
        realNameAuthBottomSheet.showWithSheetView(authSheet)
        if (!softInputListenerRegistered) {
            KeyboardUtils.registerSoftInputChangedListener(this, RealNameSoftInputListener(this))
            softInputListenerRegistered = true
        }
    }

    internal fun markRealNameAuthed() {
        // The real-name row is the second-to-last row, because bindOrderDetail always appends the
        // pay row after it; with seven rows, for example, the check looks at index 5. The row is
        // swapped for an authed copy only when it is a RealNameAuthItem, so any other row at that
        // spot stays as it is.
        val position = items!!.size - 2
        val o = items!![position]
        if (o is RealNameAuthItem) {
            items!!.removeAt(position)
            items!!.add(position, RealNameAuthItem(1, "已认证"))
            adapter.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Key under which startOrder stores the order id and loadAddressDetail reads it back, with
         * -1 as the fallback.
         */
        const val EXTRA_ORDER_ID = "cmoid"

        fun startOrder(context: Context, orderId: Long) {
            // Negative ids start nothing; an id of zero still opens the screen.
            if (orderId < 0) {
                return
            }
            val intent = Intent(context, ConfirmOrderActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun createViewModels(): MutableList<ViewModel> {
        // Each ViewModel comes from a provider scoped to this activity, so the same instance
        // survives configuration changes; the returned list holds all three.
        val viewModels: MutableList<ViewModel> = arrayListOf()
        mAddressVM = ViewModelProvider(this).get(UpdateAddressViewModel::class.java)
        viewModels.add(mAddressVM)
        mGoodsDetailVM = ViewModelProvider(this).get(VipGoodsDetailVM::class.java)
        viewModels.add(mGoodsDetailVM)
        mRealNameAuthVM = ViewModelProvider(this).get(AuthVM::class.java)
        viewModels.add(mRealNameAuthVM)
        return viewModels
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_order
    }

    override fun getTitleId(): Int {
        return R.string.title_confirm_order
    }

    override fun onBackPressed() {
        // While the real-name sheet is open, back only closes the sheet and the screen stays.
        if (realNameAuthBottomSheet.isSheetShowing()) {
            realNameAuthBottomSheet.dismissSheet()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClickSafe(v: View?) {
        // Only the submit button is handled; the permission request gets a SubmitOrderListener
        // bound to this activity as its callback.
        if (v?.id == R.id.commitVipOrder) {
            requestPermissions(getPermissions(), SubmitOrderListener(this))
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in initViews; without it the bus would keep a reference to
        // this activity and could deliver events to a destroyed screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSelectedCoupon(couponBean: CouponBean) {
        // Expects the coupon row at index 2, which bindOrderDetail places only when the goods have
        // coupons. Choosing a coupon stores its amount and id and shows the amount as a negative
        // label, so 20 becomes "-20". Clearing it resets both to 0.0 and -1 and restores the
        // available-count text. Both paths then redraw the price row from totalPrice without
        // changing totalPrice itself.
        val selected = couponBean.isSelected
        if (selected) {
            this.couponMoney = couponBean.couponMoney?.toDouble() ?: 0.0
            this.couponId = couponBean.id ?: -1L
            items!!.removeAt(2)
            items!!.add(2, CouponItem("-${couponBean.couponMoney}", ""))
            adapter.notifyItemChanged(2)
            updatePriceItem(totalPrice, coupons, true, false)
        } else {
            this.couponMoney = 0.0
            this.couponId = -1
            val item = items!![2]
            if (item is CouponItem) {
                items!!.removeAt(2)
                items!!.add(2, CouponItem(String.format(getString(R.string.count_available), couponCount), ""))
                adapter.notifyItemChanged(2)
            }
            updatePriceItem(totalPrice, coupons, true, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddressIfModify(event: RefreshEvent) {
        // On a RefreshEvent the address list is fetched again and AddressListObserver handles the
        // result.
        val request = AddressQuery.AddressListRequest()
        mAddressVM.loadAddressList(request)
                .observe(this, AddressListObserver(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddressIfSelected(bean: UserAddressBean) {
        // A picked address replaces row 0, and its id becomes the one submitOrder sends; a null id
        // turns into -1, which submitOrder rejects.
        addressId = bean.id ?: -1
        items!!.removeAt(0)
        items!!.add(0, bean)
        adapter.notifyItemChanged(0)
    }

    override fun initData() {
        // Shows progress and starts the first address load; AddressLoadObserver receives the list.
        showProgress()
        val request = AddressQuery.AddressListRequest()
        mAddressVM.loadAddressList(request)
                .observe(this, AddressLoadObserver(this))
    }

    /**
     * 渲染应付金额
     */
    private fun renderNeedPay(payPrice: String?) {
        // Unparsable or non-positive input counts as 0. A positive tax amount is then taken off
        // once per unit: payPrice 150, dutyFreeAmount 10 and quantity 2 give 150 − 20 = 130,
        // formatted with two decimals.
        var price: Double = ViewUtils.toDoubleOrZero(payPrice)
        if (price <= 0) {
            price = 0.0
        }
        if (dutyFreeAmount > 0) {
            val dutyTotal = PriceFormatter.instance.multiply(dutyFreeAmount, quantity.toDouble())
            price = PriceFormatter.instance.subtract(price, dutyTotal)
        }
        val priceString = PriceFormatter.instance.format(price, 2, true)
        // Builds one span string: the label in one colour at 14sp, then the currency sign at 12sp
        // and the amount at 18sp in a second colour.
        SpanUtils.with(needPay)
                .append(getString(R.string.vip_order_need_pay))
                .setForegroundColor(getColorById(R.color.color_595))
                .setFontSize(14, true)
                .append(getString(R.string.rmb))
                .setForegroundColor(getColorById(R.color.color_c26))
                .setFontSize(12, true)
                .append(priceString)
                .setForegroundColor(getColorById(R.color.color_c26))
                .setFontSize(18, true)
                .create()
    }

    private fun getPriceItem(coupons: Int): GoodsPriceModel? {
        // Finds the price row by the same rule as updatePriceItem: index 3 when a coupon row sits
        // before it, else 2. Returns null if that row holds anything else.
        val position = if (coupons > 0) {
            3
        } else {
            2
        }
        val item = items!![position]
        return if (item is GoodsPriceModel) {
            item
        } else {
            null
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).keyboardEnable(true).init()
        // From here until onDestroy the @Subscribe methods of this activity can receive events.
        EventBus.getDefault().register(this)
        // 收货地址
        val orderAddressVB = ConfirmOrderShipAddressVB()
        orderAddressVB.setOnAddressClickListener(AddressSelectListener2(this))
        // MultiTypeAdapter picks a binder by the class of each row, so every row type that
        // bindOrderDetail puts into items needs a binder registered here.
        adapter.register(UserAddressBean::class.java, orderAddressVB)
        // 商品金额
        val priceVB = ConfirmOrderGoodsPriceVB()
        adapter.register(GoodsPriceModel::class.java, priceVB)
        // 优惠券
        val couponVB = ConfirmOrderCouponVB()
        couponVB.setOnCouponClickListener(CouponSelectListener4(this))
        adapter.register(CouponItem::class.java, couponVB)
        // 商品名称、图片
        val basicInfoVB = ConfirmOrderGoodsBasicInfoVB()
        adapter.register(OrderGoodsBasicInfo::class.java, basicInfoVB)
        // 支付
        val payVB = ConfirmOrderGoodsPayVB(NoOpAction)
        adapter.register(GoodsPayItem::class.java, payVB)
        // 变种规格
        val specsVB = ConfirmOrderGoodsSpecVB()
        specsVB.setOnSpecSelectListener(GoodsSpecChangeListener(this))
        // Spec rows are plain ArrayLists, so the raw ArrayList class is cast to the typed class to
        // register it; any other ArrayList placed in items would bind to this binder as well.
        adapter.register(ArrayList::class.java as Class<ArrayList<GoodsSpec>>, specsVB)
        // 商品数量
        val orderCountVB = ConfirmOrderGoodsCountVB()
        orderCountVB.setOnNumberChangeListener(ConfirmOrderGoodsCountListener(this))
        adapter.register(GoodsCountItem::class.java, orderCountVB)
        // 积分兑换
        val integralVB = ConfirmOrderIntegralVB(IntegralSelectListener(this))
        adapter.register(GoodsIntegralModel::class.java, integralVB)
        // 关税
        val taxesVB = ConfirmOrderTaxesVB()
        adapter.register(TaxesVBModel::class.java, taxesVB)
        // 实名认证
        val realNameAuthVB = ConfirmOrderRealNameAuthVB(ConfirmOrderAction(this))
        adapter.register(RealNameAuthItem::class.java, realNameAuthVB)
        // 预售支付
        val prepayVB = ConfirmOrderPrepayVB()
        adapter.register(GoodsPrepayModel::class.java, prepayVB)
        recyclerView.adapter = adapter
        // The activity itself is the click listener for the submit button.
        commitVipOrder.setOnClickListener(this)
    }

    // Places the order as ConfirmOrderNewActivity does, then the cashier opens.
    internal fun submitOrder() {
        // Ids of 0 or below, such as the -1 default that stays until an address is picked, stop
        // here with a toast.
        if (addressId <= 0) {
            showToastById(R.string.toast_please_input_address)
            return
        }
        // couponId is -1 when no coupon is chosen, and the remark is always empty.
        val params = GoodsDetailRequest.Params(quantity = quantity, addressId = addressId, couponId = couponId, remark = "")
        mGoodsDetailVM.createGoodsOrder(params).observe(this, OrderPaymentObserver(this))
    }

    internal fun loadAddressDetail(bean: UserAddressBean?) {
        showProgress()
        // The order id comes from the starting intent; the address bean is only passed along to
        // ConfirmOrderObserver2 together with the order result.
        val orderId = intent.getLongExtra(EXTRA_ORDER_ID, -1L)
        val request: OrderRequest.OrderRequestParam = OrderRequest.OrderRequestParam(orderId, 1)
        mGoodsDetailVM.createVipOrder(request)
                .observe(this, ConfirmOrderObserver2(this, bean))
    }

    internal fun bindOrderDetail(bean: UserAddressBean?, goodsDetail: VipGoodsDetailBean?) {
        // A missing detail closes the screen after a toast, so no rows are built.
        if (goodsDetail == null) {
            showToastById(R.string.failed_to_get_order_information_please_try_again_later)
            finish()
            return
        }
        // Row 0 is always an address row, with empty fields when no address is given, so the
        // index-based lookups elsewhere still line up.
        items?.add(bean ?: UserAddressBean("", "", "", "", "", "", null, ""))
        //显示积分
        credits = goodsDetail.credits ?: 0
        creditsPrice = goodsDetail.creditsPrice?.let { ViewUtils.toDoubleOrZero(it) } ?: 0.0
        //显示商品基本信息
        prodId = goodsDetail.prodId ?: -1L
        goodsType = goodsDetail.type ?: -1
        // updatePriceItem later reads this row's unitPrice when it rewrites the price row; the
        // row's quantity text is fixed to "1".
        val basicInfo = OrderGoodsBasicInfo(
                prodPic = goodsDetail.prodPic.toString(),
                title = goodsDetail.title.toString(),
                shopName = "",
                unitPrice = goodsDetail.realPrice.toString(),
                specification = "",
                quantity = "1"
        )
        items?.add(basicInfo)
        //优惠券个数
        val couponDetail = goodsDetail.productCouponList
        // The coupon row and the coupons list are filled together, so a non-empty coupons list is
        // how updatePriceItem knows the price row sits at index 3.
        if (couponDetail != null && !couponDetail.isEmpty()) {
            couponCount = couponDetail.size
            val couponItem = CouponItem(String.format(getString(R.string.count_available), couponCount), "")
            items?.add(couponItem)
            coupons.addAll(couponDetail)
        }
        //显示金额
        val priceItem = GoodsPriceModel(
                newResult = ViewUtils.toNonNullString(goodsDetail.realPrice),
                totalPrice = ViewUtils.toNonNullString(goodsDetail.realPrice)
        )
        items?.add(priceItem)
        //商品规格
        val specs = goodsDetail.skus
        // Each sku becomes a GoodsSpec with defaults for missing data (-1 id, 0 credits, 0 actId),
        // and its secondStage field takes the sku's restPrice text; the whole list is added as one
        // row.
        if (!specs.isNullOrEmpty()) {
            val size = specs.size
            val tempList = ArrayList<GoodsSpec>()
            for (i in 0 until size) {
                val sku = specs[i]
                val spec = GoodsSpec(
                        skuId = sku.skuId ?: -1L,
                        name = sku.property.toString(),
                        price = sku.realPrice.toString(),
                        credits = sku.credits ?: 0,
                        creditsPrice = ViewUtils.toNonNullString(sku.creditsPrice),
                        selectedPrice = ViewUtils.toNonNullString(sku.realPrice),
                        secondStage = ViewUtils.toNonNullString(sku.restPrice),
                        actId = sku.actId ?: 0
                )
                tempList.add(spec)
            }
            items?.add(tempList)
        }
        //预售类型判断
        if (isActivityAvailable(goodsDetail.actType ?: 0, 0, false)) { //预售
            val payItem = GoodsPrepayModel(ViewUtils.toNonNullString(goodsDetail.realPrice),
                    ViewUtils.toNonNullString(goodsDetail.restPrice),
                    ViewUtils.toNonNullString(goodsDetail.secondStage)
            )
            items?.add(payItem)
            realPrice = goodsDetail.realPrice?.toDouble() ?: 0.0
            restPrice = goodsDetail.restPrice?.toDouble() ?: 0.0
            secondStage = ViewUtils.toNonNullString(goodsDetail.secondStage)
            totalPrice = goodsDetail.realPrice?.toDouble() ?: 0.0
            originalPrice = goodsDetail.realPrice?.toDouble() ?: 0.0
            isPromotion = true
        } else {
            isPromotion = false
            // Either way totalPrice and originalPrice start at realPrice, or 0.0 when it is
            // missing.
            totalPrice = goodsDetail.realPrice?.toDouble() ?: 0.0
            originalPrice = goodsDetail.realPrice?.toDouble() ?: 0.0
        }
        //显示商品数量
        val type = goodsDetail.type ?: 0
        // Type 1 gets a count row of "1"; every other type, including a missing type read as 0,
        // gets "99".
        if (type != 1) {
            if (type != 2) {
                val orderItem = GoodsCountItem(quantity = "99")
                items?.add(orderItem)
            } else {
                val orderItem = GoodsCountItem(quantity = "99")
                items?.add(orderItem)
            }
        } else {
            goodsDetail.inventory?.toInt()
            items?.add(GoodsCountItem(quantity = "1"))
        }
        //显示积分兑换
        if (hasCreditsPrice(goodsDetail)) {
            hasCredits = true
            val credits = goodsDetail.credits ?: 0
            val creditsPrice = ViewUtils.toNonNullString(goodsDetail.creditsPrice)
            val integralItem = GoodsIntegralModel(credits.toString(), creditsPrice, false)
            items?.add(integralItem)
        } else {
            hasCredits = false
        }
        //显示关税
        val dutyFree = ViewUtils.toNonNullString(goodsDetail.dutyFree)
        // Any non-empty tax text adds the tax row, but dutyFreeAmount changes only when the text
        // parses to a positive number: "12.5" sets 12.5, while "0" leaves the earlier value.
        if (dutyFree.length > 0) {
            items?.add(TaxesVBModel(dutyFree))
            try {
                val amount = ViewUtils.toDoubleOrZero(goodsDetail.dutyFree)
                if (amount > 0) {
                    dutyFreeAmount = amount
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                dutyFreeAmount = 0.0
            }
        }
        //显示实名认证
        if (goodsDetail.realAuth != null) {
            if ((goodsDetail.realAuth ?: 0) == 1) { //已实名认证
                items?.add(RealNameAuthItem(0, "已认证"))
            } else {
                items?.add(RealNameAuthItem(0, "未认证"))
            }
        }
        //显示支付
        items?.add(GoodsPayItem(""))
        // The rows are built in one pass and shown with a single full refresh; the payable amount
        // starts at the plain realPrice.
        adapter.items = items!!
        adapter.notifyDataSetChanged()
        val payPrice = ViewUtils.toNonNullString(goodsDetail.realPrice)
        renderNeedPay(payPrice)
    }

    private fun hasCreditsPrice(goodsDetail: VipGoodsDetailBean): Boolean {
        // Both conditions are needed: 100 credits with a credit price of "0" gives false.
        val credits = goodsDetail.credits ?: 0
        val creditsPrice = ViewUtils.toNonNullString(goodsDetail.creditsPrice)
        return credits > 0 && ViewUtils.toDoubleOrZero(creditsPrice) > 0
    }

    internal fun updatePriceItem(price: Double,
                                couponItems: ArrayList<CouponBean?>,
                                needRender: Boolean = true,
                                coverAction: Boolean = false) {
        // The price row index follows the coupon-row rule (3 with coupons, 2 without), and nothing
        // happens if that row is not a GoodsPriceModel. With needRender the row shows price ×
        // quantity − couponMoney, for example 100 × 2 − 20 = 180; otherwise it shows the raw
        // price. coverAction also stores price as the new totalPrice.
        val position = if (couponItems.size > 0) {
            3
        } else {
            2
        }
        val item = items!![position]
        if (item is GoodsPriceModel) {
            items!!.removeAt(position)
            if (needRender) {
                val result = subtractCoupon(price, quantity, couponMoney)
                items!!.add(position, GoodsPriceModel(result.toString(), result.toString()))
            } else {
                items!!.add(position, GoodsPriceModel(price.toString(), price.toString()))
            }
            adapter.notifyItemChanged(position)
            if (coverAction) {
                this.totalPrice = price
            }
            // The payable amount is rendered from the row just written. When credits are on,
            // selectedCouponAmount comes off first, e.g. 180 − 30 = 150, and renderNeedPay then
            // applies the tax step.
            val item1 = items!![position]
            if (item1 is GoodsPriceModel) {
                if (hasCredits && isCreditsSelected) {
                    Logger.d("选中优惠券-->$selectedCouponAmount")
                    val minus = PriceFormatter.instance.subtractAmount(item1.totalPrice.toDouble(), selectedCouponAmount)
                    renderNeedPay(minus.toString())
                } else {
                    renderNeedPay(item1.totalPrice)
                }
            }
            // 用商品单价刷新价格项
            val item2 = items!![1]
            if (item2 is OrderGoodsBasicInfo) {
                val item3 = items!![position]
                val newItem = if (item3 is GoodsPriceModel) {
                    item3
                } else {
                    null
                }
                items!!.removeAt(position)
                items!!.add(position, GoodsPriceModel(item2.unitPrice, newItem?.newResult.toString()))
                adapter.notifyItemChanged(position)
            }
        }
    }

    internal fun subtractCoupon(price: Double, quantity: Int, couponAmount: Double): Double {
        // Quantity is multiplied through PriceFormatter, and the coupon is then taken off with
        // plain Double subtraction. The result can drop below zero (50 × 1 − 80 = −30), and
        // renderNeedPay turns that into 0 before any tax step.
        return PriceFormatter.instance.multiply(price, quantity.toDouble()) - couponAmount
    }

    private fun reserved() {
    }

    /**
     * 判断是否满足活动适应场景
     * @param activityType 活动类型 预售activityType == 5
     * @param activityStart 活动是否开始
     * @param compareTime 是否做时间比较 true-做时间比较 false-不做时间比较
     * @return 是否满足
     */
    internal fun isActivityAvailable(activityType: Int, activityStart: Int, compareTime: Boolean): Boolean {
        // 预售的逻辑
        return if (compareTime) {
            // With compareTime the type is ignored and only activityStart > 0 counts; without it
            // only activityType 5 qualifies. bindOrderDetail passes false, so there the check
            // reduces to actType == 5.
            activityStart > 0
        } else {
            5 == activityType
        }
    }
}
