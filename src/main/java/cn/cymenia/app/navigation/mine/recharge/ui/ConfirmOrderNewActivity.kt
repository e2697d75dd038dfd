/*
 * Shows a confirm-order screen for one goods item as a RecyclerView list fed by a
 * MultiTypeAdapter, where the user picks address, spec, count, coupon and credits before
 * submitting. initViews registers with EventBus and binds each row type to its view binder;
 * initData then loads the address list, loadOrderDetail fetches the goods detail for the id passed
 * to launch, and bindOrderDetail fills the shared items list in a fixed order. Listener and
 * observer objects are built with this activity and reach back into its internal fields and
 * methods. EventBus events replace the address or coupon row in place and recompute the price row
 * and the payable text at the bottom.
 */
package cn.cymenia.app.navigation.mine.recharge.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.AddressListObserver2
import cn.rensatix.app.AddressSelectListener
import cn.rensatix.app.AddressUpdateObserver
import cn.rensatix.app.ConfirmAddressObserver
import cn.rensatix.app.ConfirmOrderAmountListener
import cn.rensatix.app.ConfirmOrderPermissionCallback
import cn.rensatix.app.CountChangeListener
import cn.rensatix.app.CouponItem
import cn.rensatix.app.CouponSelectListener
import cn.rensatix.app.AddressQuery
import cn.rensatix.app.GetVipGoodsDetailUseCase
import cn.rensatix.app.GoodsCountItem
import cn.rensatix.app.GoodsDetailRequest
import cn.rensatix.app.GoodsIntegralModel
import cn.rensatix.app.GoodsPayItem
import cn.rensatix.app.GoodsPrepayModel
import cn.rensatix.app.GoodsPriceModel
import cn.rensatix.app.GoodsSpec
import cn.rensatix.app.Logger
import cn.rensatix.app.OrderGoodsBasicInfo
import cn.rensatix.app.OrderPaymentObserver
import cn.rensatix.app.PayClickHandler
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.RefreshEvent
import cn.rensatix.app.ShipIconClickListener
import cn.rensatix.app.SpecClickListener
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById
import cn.rensatix.app.showToastById
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.features.authentication.setting.address.UpdateAddressViewModel
import cn.cymenia.app.features.coupon.ui.CouponSelectDialogFragment
import cn.cymenia.app.features.goods.vm.VipGoodsDetailVM
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderCouponVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsBasicInfoVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsCountVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsPayVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsPriceVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsSpecVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderIntegralVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderPrepayVB
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderShipAddressVB
import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.goods.CouponBean
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import me.jessyan.peach.shop.R
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class ConfirmOrderNewActivity : BaseViewModelActivity() {
    private var credits = 0
    private var couponCount = 0
    /**
     * Order quantity, starting at 1; refreshPriceItems multiplies the unit price by it.
     */
    internal var quantity = 1
    /**
     * -1 stands for no address chosen; updateAddressIfSelected sets it from the picked bean,
     * falling back to -1 when that bean has no id.
     */
    internal var addressId = -1
    internal var goodsId: Long = -1
    private var goodsType: Int = -1
    private var ticketId: Long = -1
    /**
     * -1L stands for no coupon; it is set or reset by onUserSelectedCoupon.
     */
    internal var selectedCouponId: Long = -1L
    /**
     * Unit price that price recalculation starts from; bindOrderDetail sets it to the order's
     * realPrice, and refreshPriceItems overwrites it when creditsPricePermutation is true.
     */
    internal var payPrice: Double = 0.0
    private var originalPrice: Double = 0.0
    private var couponMoney: Double = 0.0
    private var creditsPriceValue: Double = 0.0
    /**
     * Subtracted from the payable text only while creditsUsable and couponSelected are both true.
     */
    internal var couponDeduction: Double = 0.0
    internal var couponSelected: Boolean = false
    private var creditsUsable: Boolean = false
    private var prepay: Boolean = false
    private var realPrice: Double = 0.0
    private var restPrice: Double = 0.0
    private var secondStagePrice: String = ""
    internal var remark: String = ""
    /**
     * Filled from the order's coupon list in bindOrderDetail; whether it is empty decides if the
     * price row sits at index 2 or 3.
     */
    internal var coupons: ArrayList<CouponBean> = ArrayList()
    internal var couponDialog: CouponSelectDialogFragment? = null
    private lateinit var addressVM: UpdateAddressViewModel
    private lateinit var goodsDetailVM: VipGoodsDetailVM
    /**
     * Row models in display order: address at 0, goods info at 1, an optional coupon row, then
     * price, specs, prepay, count, credits and pay rows. The adapter holds this same list, so
     * index-based edits here followed by a notify call are what redraw the screen.
     */
    internal var items: MutableList<Any> = mutableListOf()
    internal var adapter = MultiTypeAdapter()
    override fun createViewModel(): ViewModel? {
        // Returns null because this screen uses the two view models built in createViewModels
        // instead.
        return null
    }

    override fun createViewModels(): MutableList<ViewModel> {
        val viewModels: MutableList<ViewModel> = ArrayList()
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes; these lateinit fields must be set here before initData or the event handlers
        // use them.
        addressVM = ViewModelProvider(this)[UpdateAddressViewModel::class.java]
        viewModels.add(addressVM)
        goodsDetailVM = ViewModelProvider(this)[VipGoodsDetailVM::class.java]
        viewModels.add(goodsDetailVM)
        return viewModels
    }

    companion object Launcher {

        private const val EXTRA_CMOID: String = "cmoid"

        fun launch(context: Context, cmoId: Long) {
            // Negative ids are dropped without starting the screen; zero is still accepted.
            if (cmoId < 0) return

            val intent = Intent(context, ConfirmOrderNewActivity::class.java)
            intent.putExtra(EXTRA_CMOID, cmoId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return cn.cymenia.app.R.layout.activity_confirm_order_new
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            // Only the submit button is handled; clicks from any other view fall through and do
            // nothing.
            R.id.commitVipOrder
                -> {
                // Submitting goes through a permission request first;
                // ConfirmOrderPermissionCallback is handed this activity.
                requestPermissions(
                    getPermissions(),
                    ConfirmOrderPermissionCallback(this)
                )
            }
        }
    }

    override fun onDestroy() {
        // Balances the register call in initViews, so the EventBus default instance stops holding
        // this activity and delivering events to it after it is gone.
        EventBus.getDefault().unregister(this@ConfirmOrderNewActivity)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSelectedCoupon(couponBean: CouponBean) {
        // Selecting a coupon puts its amount, shown as "-" plus the raw couponMoney text, into row
        // 2 and recomputes with that amount. Example: payPrice 10.0, quantity 2 and a 3.0 coupon
        // give 17.0.
        if (couponBean.isSelected) {
            couponMoney = couponBean.couponMoney?.toDouble() ?: 0.0
            selectedCouponId = couponBean.id ?: -1
            items.removeAt(2)
            items.add(2, CouponItem("-" + couponBean.couponMoney, ""))
            adapter.notifyItemChanged(2)
            refreshPriceItems(payPrice, coupons, permutation = true, creditsPricePermutation = false)
        } else {
            couponMoney = 0.0
            selectedCouponId = -1
            // On deselection couponMoney is zeroed, so the same example recomputes to 10.0 × 2 =
            // 20.0; row 2 is rewritten with the available-count label only if it really is a
            // coupon row.
            val couponItem = items[2]
            if (couponItem is CouponItem) {
                items.removeAt(2)
                items.add(
                    2,
                    CouponItem(String.format(getString(cn.cymenia.app.R.string.count_available), couponCount), "")
                )
                adapter.notifyItemChanged(2)
            }
            refreshPriceItems(payPrice, coupons, permutation = true, creditsPricePermutation = false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddressIfModify(event: RefreshEvent) {
        val request = AddressQuery.AddressListRequest()
        addressVM.loadAddressList(request).observe(this, AddressUpdateObserver(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddressIfSelected(bean: UserAddressBean) {
        // The chosen address replaces row 0 in place, so the positions of the rows after it stay
        // unchanged.
        addressId = bean.id ?: -1
        items.removeAt(0)
        items.add(0, bean)
        adapter.notifyItemChanged(0)
    }

    override fun initData() {
        // The progress indicator shown here is left to the observers; loadOrderDetail shows it
        // again when the order detail is requested.
        showProgress()
        val request = AddressQuery.AddressListRequest()
        addressVM.loadAddressList(request)
            .observe(this, AddressListObserver2(this))
    }

    internal fun showNeedPay(total: String) {
        val mName = PriceFormatter.format(
            (if ("" == total) "0" else total).toDouble(),
            2,
            true
        )
        // Builds one styled line from three spans: the label at 14sp, the currency sign at 12sp
        // and the amount at 18sp, the last two sharing one color.
        SpanUtils.with(findViewById(cn.cymenia.app.R.id.needPay))
            .append(getString(cn.cymenia.app.R.string.vip_order_need_pay))
            .setForegroundColor(getColorById(cn.cymenia.app.R.color.color_595))
            .setFontSize(14, true)
            .append(getString(cn.cymenia.app.R.string.rmb))
            .setForegroundColor(getColorById(cn.cymenia.app.R.color.color_c26))
            .setFontSize(12, true)
            .append(mName)
            .setForegroundColor(getColorById(cn.cymenia.app.R.color.color_c26))
            .setFontSize(18, true)
            .create()
    }

    internal fun getPriceItemAt(position: Int): GoodsPriceModel? {
        // Any positive argument points at index 3, the price row when a coupon row is present;
        // otherwise index 2. Returns null when that row is not a price model.
        val index = if (position > 0) 3 else 2
        val result = items[index]
        return if (result is GoodsPriceModel) result else null
    }

    override fun initViews(bundle: Bundle?) {
        // Registration happens before any binder or list exists, so coupon or address events that
        // arrive before bindOrderDetail runs index into an empty list.
        EventBus.getDefault().register(this)
        val useAddressVB = ConfirmOrderShipAddressVB()
        useAddressVB.setOnAddressClickListener(AddressSelectListener(this))
        adapter.register(UserAddressBean::class.java, useAddressVB)
        findViewById<ImageView>(cn.cymenia.app.R.id.iv).setOnClickListener(ShipIconClickListener(this))
        val goodsPriceVB = ConfirmOrderGoodsPriceVB()
        adapter.register(GoodsPriceModel::class.java, goodsPriceVB)
        val couponItemVB = ConfirmOrderCouponVB()
        couponItemVB.setOnCouponClickListener(CouponSelectListener(this))
        adapter.register(CouponItem::class.java, couponItemVB)
        val infoVB = ConfirmOrderGoodsBasicInfoVB()
        adapter.register(OrderGoodsBasicInfo::class.java, infoVB)
        val goodsPayVB = ConfirmOrderGoodsPayVB(PayClickHandler)
        adapter.register(GoodsPayItem::class.java, goodsPayVB)
        val specVB = ConfirmOrderGoodsSpecVB()
        specVB.setOnSpecSelectListener(SpecClickListener(this))
        // The binder is registered for the raw ArrayList class through an unchecked cast, so any
        // ArrayList placed in items is drawn as the spec row.
        adapter.register(ArrayList::class.java as Class<ArrayList<GoodsSpec>>, specVB)
        val countVB = ConfirmOrderGoodsCountVB()
        countVB.setOnNumberChangeListener(CountChangeListener(this))
        adapter.register(GoodsCountItem::class.java, countVB)
        adapter.register(
            GoodsIntegralModel::class.java, ConfirmOrderIntegralVB(
                ConfirmOrderAmountListener(this)
            )
        )
        adapter.register(GoodsPrepayModel::class.java, ConfirmOrderPrepayVB())
        val recyclerView: RecyclerView = findViewById(cn.cymenia.app.R.id.recyclerView)
        recyclerView.setAdapter(adapter)
        findViewById<TextView>(cn.cymenia.app.R.id.commitVipOrder).setOnClickListener(this)
    }

    internal fun requestGoods(quantity: Int, addressId: Int, couponId: Long, remark: String) {
        val params = GoodsDetailRequest.Params(
            quantity = quantity,
            addressId = addressId,
            couponId = couponId,
            remark = remark
        )
        // The order request bundles the current quantity, address, coupon and remark;
        // OrderPaymentObserver receives the result.
        goodsDetailVM.createGoodsOrder(params).observe(this, OrderPaymentObserver(this))
    }

    internal fun loadOrderDetail(bean: UserAddressBean?) {
        showProgress()
        // Reads the id stored by launch, with -1L when the extra is absent; the address bean is
        // carried into ConfirmAddressObserver so it can be passed on with the order detail.
        val cmoId = intent.getLongExtra(EXTRA_CMOID, -1L)
        val request = GetVipGoodsDetailUseCase.VipGoodsDetailRequest(cmoId)
        goodsDetailVM.getVipGoodsDetail(request)
            .observe(this, ConfirmAddressObserver(this, bean))
    }

    internal fun bindOrderDetail(bean: UserAddressBean?, order: VipGoodsDetailBean?) {
        // A missing order shows a toast and closes the screen before any row is added.
        if (order == null) {
            showToastById(cn.cymenia.app.R.string.failed_to_get_order_information_please_try_again_later)
            finish()
            return
        }

        // A blank placeholder address keeps index 0 occupied when no address exists, so later
        // index-based updates still line up.
        items.add(bean ?: UserAddressBean("", "", "", "", "", "", null, ""))
        credits = order.credits ?: 0
        creditsPriceValue = order.creditsPrice?.toDouble() ?: 0.0
        goodsId = order.id ?: -1
        goodsType = order.type ?: -1

        val goodsInfo = OrderGoodsBasicInfo(
            prodPic = order.prodPic.toString(),
            title = order.title.toString(),
            shopName = "",
            unitPrice = order.realPrice.toString(),
            specification = "",
            quantity = "1"
        )
        items.add(goodsInfo)

        // The coupon row is added only for a non-empty coupon list, which shifts the price row
        // from index 2 to 3; coupons is filled in the same step so refreshPriceItems finds the
        // same position.
        if (!order.productCouponList.isNullOrEmpty()) {
            couponCount = order.productCouponList?.size ?: 0
            items.add(CouponItem(String.format(getString(cn.cymenia.app.R.string.count_available), couponCount), ""))
            coupons.addAll(order.productCouponList!!)
        }

        val priceModel = GoodsPriceModel(
            totalPrice = order.realPrice.toString(),
            newResult = order.realPrice.toString()
        )
        items.add(priceModel)

        if (!order.skus.isNullOrEmpty()) {
            val specs = ArrayList<GoodsSpec>()
            for (sku in order.skus!!) {
                // Missing SKU fields fall back to -1L for skuId, 0 for credits and actId, and
                // empty strings for the price texts.
                val spec = GoodsSpec(
                    skuId = sku.skuId ?: (-1L),
                    name = sku.property.toString(),
                    price = sku.realPrice.toString(),
                    credits = sku.credits ?: 0,
                    creditsPrice = ViewUtils.nullToEmpty(sku.creditsPrice),
                    selectedPrice = ViewUtils.nullToEmpty(sku.realPrice),
                    secondStage = ViewUtils.nullToEmpty(sku.restPrice),
                    actId = sku.actId ?: 0
                )
                specs.add(spec)
            }
            items.add(specs)
        }

        // With isCredits false this reduces to actType == 5, with a missing actType read as 0;
        // only that case adds the prepay row and sets the prepay prices.
        if (isPrepayAllowed(order.actType ?: 0, 0, false)) {
            items.add(GoodsPrepayModel(
                ViewUtils.nullToEmpty(order.realPrice),
                ViewUtils.nullToEmpty(order.restPrice),
                ViewUtils.nullToEmpty(order.secondStage)
            ))
            realPrice = order.realPrice?.toDouble() ?: 0.0
            restPrice = order.restPrice?.toDouble() ?: 0.0
            secondStagePrice = ViewUtils.nullToEmpty(order.secondStage)
            payPrice = order.realPrice?.toDouble() ?: 0.0
            originalPrice = order.realPrice?.toDouble() ?: 0.0
            prepay = true
        } else {
            prepay = false
            payPrice = order.realPrice?.toDouble() ?: 0.0
            originalPrice = order.realPrice?.toDouble() ?: 0.0
        }

        // Every order type other than 1, including a missing type, gets "99" here; type 1 gets
        // "1".
        if ((order.type ?: 0) != 1) {
            items.add(GoodsCountItem("99"))
        } else {
            items.add(GoodsCountItem("1"))
        }

        if (isCreditsAvailable(order)) {
            creditsUsable = true
            items.add(GoodsIntegralModel(
                (order.credits ?: 0).toString(),
                ViewUtils.nullToEmpty(order.creditsPrice),
                false
            ))
        } else {
            creditsUsable = false
        }

        items.add(GoodsPayItem(""))
        // Hands the adapter the same list object, so the in-place edits made later by the event
        // handlers and refreshPriceItems are seen by it.
        adapter.items = items
        adapter.notifyDataSetChanged()
        // The initial payable text is the order's realPrice with no coupon, count or credits
        // applied.
        showNeedPay(ViewUtils.nullToEmpty(order.realPrice))
    }

    private fun isCreditsAvailable(order: VipGoodsDetailBean): Boolean {
        val credit = order.credits ?: 0
        val creditsPrice = ViewUtils.nullToEmpty(order.creditsPrice)
        // Credits count as usable only when the credit amount is positive and a credits price text
        // is present.
        return credit > 0 && creditsPrice.isNotEmpty()
    }

    internal fun refreshPriceItems(originalTotal: Double, couponList: ArrayList<CouponBean>, permutation: Boolean = true, creditsPricePermutation: Boolean = false) {
        // The coupon list's size picks the price row's index, so callers must pass the same list
        // that decided the layout in bindOrderDetail.
        val position = if (couponList.size > 0) 3 else 2
        val priceModel = items[position]
        if (priceModel is GoodsPriceModel) {
            items.removeAt(position)
            if (permutation) {
                // The row total is originalTotal × quantity − couponMoney. For example, 10.0 × 2 −
                // 3.0 = 17.0. The result is clamped at zero, so a coupon larger than the total gives
                // a zero amount.
                val result = calcDiscountedPrice(originalTotal, quantity, couponMoney)
                items.add(position, GoodsPriceModel(result.toString(), result.toString()))
            } else {
                // Without permutation the originalTotal is shown unchanged, with no quantity or
                // coupon applied.
                items.add(position, GoodsPriceModel(originalTotal.toString(), originalTotal.toString()))
            }
            adapter.notifyItemChanged(position)

            if (creditsPricePermutation) {
                // Stores the passed total as the new base price, so later coupon recalculations
                // start from it.
                payPrice = originalTotal
            }

            val updatedPriceModel = items[position] as? GoodsPriceModel
            if (updatedPriceModel != null) {
                // With credits usable and a coupon selected, couponDeduction comes off the
                // displayed total before it is shown; for example, 17.0 − 2.0 gives 15.0.
                if (creditsUsable && couponSelected) {
                    Logger.d("选中优惠券-->$couponDeduction")
                    val total = updatedPriceModel.totalPrice.toDouble()
                    showNeedPay(PriceFormatter.subtract(total, couponDeduction).toString())
                } else {
                    showNeedPay(updatedPriceModel.totalPrice)
                }
            }

            // After the payable text is drawn, the price row is rebuilt once more: the goods' unit
            // price becomes its total text while the computed amount stays in newResult.
            val goodsInfo = items[1] as? OrderGoodsBasicInfo
            if (goodsInfo != null) {
                val priceModelNew = (items[position] as? GoodsPriceModel)
                items.removeAt(position)
                items.add(position, GoodsPriceModel(goodsInfo.unitPrice, priceModelNew?.newResult.toString()))
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun calcDiscountedPrice(price: Double, qty: Int, discount: Double): Double {
        // The multiplication and the subtraction go through PriceFormatter; the result never
        // goes below zero.
        val total = PriceFormatter.multiply(price, qty.toDouble())
        return PriceFormatter.subtractAmount(total, discount)
    }

    private fun onNoop() {
        // No-op placeholder
    }

    private fun isPrepayAllowed(payType: Int, creditsPrice: Int, isCredits: Boolean): Boolean {
        if (isCredits) {
            // When isCredits is true, only a positive creditsPrice allows prepay; the payType is
            // then ignored.
            return creditsPrice > 0
        } else {
            return payType == 5
        }
    }
}
