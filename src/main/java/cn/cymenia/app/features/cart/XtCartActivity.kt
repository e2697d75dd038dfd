/*
 * Drives a shopping-cart screen. It loads the cart through the view model, keeps the sku ids of
 * checked goods rows in a sparse array, and recounts totals and the select-all box whenever the
 * adapter data changes. The checked ids are joined into one comma-separated string that goes with
 * cart fetches, price updates, batch deletion and order confirmation, so the array must be current
 * before those calls. An edit toggle switches the settle button between deleting and checking out.
 * Sku re-selection arrives as an EventBus event from a bottom sheet and is sent back for the goods
 * row last opened.
 */
package cn.cymenia.app.features.cart

import android.graphics.Color
import android.os.Bundle
import android.util.LongSparseArray
import android.view.View
import android.view.ViewStub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.rensatix.app.AppLog
import cn.rensatix.app.BatchDeleteCancelListener
import cn.rensatix.app.CartAdapterItemListener
import cn.rensatix.app.CartAdapterListener
import cn.rensatix.app.CartBatchDeleteObserver
import cn.rensatix.app.CartCheckAllListener
import cn.rensatix.app.CartChildGoodsBean
import cn.rensatix.app.CartCountObserver
import cn.rensatix.app.CartDeleteConfirmListener
import cn.rensatix.app.CartDialogClickListener
import cn.rensatix.app.CartInvalidItem
import cn.rensatix.app.CartListItem
import cn.rensatix.app.CartObserver
import cn.rensatix.app.CartRefreshListener
import cn.rensatix.app.CartResultObserver2
import cn.rensatix.app.CartSkuItem
import cn.rensatix.app.CartStateObserver
import cn.rensatix.app.CartUpdateObserver
import cn.rensatix.app.DeleteCartGoodsUseCase
import cn.rensatix.app.DismissDialogListener
import cn.rensatix.app.DpDevice
import cn.rensatix.app.GetCartListUseCase
import cn.rensatix.app.GradientBackground
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.R
import cn.rensatix.app.ReSelectCartGoodsSkuUseCase
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.UpdateCartGoodsNumUseCase
import cn.rensatix.app.ZStringUtils
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.rensatix.app.getColorById
import cn.rensatix.app.gone
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.rensatix.app.showToast
import cn.rensatix.app.toNumber
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.app.features.xt.bean.ConfirmOrderPara
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragment
import cn.cymenia.domin.bean.sku.Stocks

import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import kotlinx.android.synthetic.main.activity_xt_cart.*

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * Listener and observer objects are built with this activity as an argument, and its internal
 * members are what they can reach from outside the class.
 */
class XtCartActivity : BaseViewModelActivity() {

    /**
     * Inflated from a ViewStub by showEmptyView and reused afterwards; it stays null until the
     * cart is first found empty.
     */
    private var emptyView: View? = null
    internal lateinit var mCartAdapter: XtCartAdapter
    private lateinit var mCartVM: XtCartVM
    /**
     * When true, the settle button deletes the checked goods instead of opening order
     * confirmation, and the price labels are hidden.
     */
    internal var editMode: Boolean = false

    /**
     * totalCount and checkedCount are recomputed from zero on each refreshSummary pass, and they
     * count only rows whose itemType is 2.
     */
    private var totalCount = 0
    private var checkedCount = 0
    private var clickedItem: CartChildGoodsBean? = null
    private var selectedStock: Stocks? = null
    private var skuSelected: Boolean = false
    /**
     * Both key and value are the sku id, so a sku is stored once however often it is checked.
     * LongSparseArray keeps keys in ascending order, so checking 42 and then 7 joins as 7 before
     * 42.
     */
    private var checkedIds = LongSparseArray<Long>()
    private var skuAttributes = HashMap<Int, String>()
    /**
     * Quantity chosen in the sku sheet, kept as text; requestSkuStock parses it with toInt, which
     * throws on non-numeric text.
     */
    private var quantity: String = 1.toString()

    override fun getLayoutId() = R.layout.activity_xt_cart

    override fun createViewModel(): ViewModel {
        // The field is assigned here, so every later use of mCartVM depends on createViewModel
        // having run before initViews and initData.
        mCartVM = ViewModelProvider(this).get(XtCartVM::class.java)
        return mCartVM
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.cartTotalCountText -> onBackPressed()
            me.jessyan.peach.shop.R.id.cartTopEditText -> {
                // Toggling relabels the header and the button, hides or shows the price labels,
                // and restyles the button; the count shown is checkedCount from the last
                // refreshSummary.
                editMode = !editMode
                cartTopEditText.text = getString(
                    if (editMode) R.string.cart_edit_done
                    else R.string.cart_edit
                )
                cartGoSettleBtn.text = getString(
                    if (editMode) R.string.cart_delete_X
                    else R.string.cart_go_settle_X,
                    checkedCount
                )
                if (editMode) {
                    cartTotalPrice?.hide()
                    cartCashBack?.hide()
                } else {
                    cartTotalPrice?.show()
                    cartCashBack?.show()
                }
                cartGoSettleBtn?.also { styleSettleButton(it, editMode) }
            }
            me.jessyan.peach.shop.R.id.cartGoSettleBtn -> onSettleClicked()
        }
    }


    /**
     * Unregisters before super, pairing with the register in initViews, so no sku event reaches an
     * activity being destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread when the sku bottom sheet confirms. The event's fields replace
     * the stored sku state, and only a selected sku triggers requestSkuStock, which relies on
     * clickedItem having been set by showSkuDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSkuSelectedConfirm(skuSelect: CartSkuItem) {
        if (skuSelect.isSelected) {
            skuSelected = true
        }
        skuAttributes = skuSelect.summary
        selectedStock = skuSelect.stocks
        skuSelected = skuSelect.isSelected
        quantity = skuSelect.selectedCount
        if (skuSelected) {
            requestSkuStock()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(statusBarView).init()
        // Registration happens here, so events posted before initViews runs are not received.
        EventBus.getDefault().register(this)
        cartRefreshLayout.setOnRefreshListener(CartRefreshListener(this))
        cartTotalCountText.setOnClickListener(this)
        cartTopEditText.setOnClickListener(this)
        cartGoSettleBtn.setOnClickListener(this)
        cartSettleCheckBox.setOnClickListener(CartCheckAllListener(this))
        mCartAdapter = XtCartAdapter(this, ArrayList<CartListItem>())
        mCartAdapter.setOnItemOperateListener(
            CartAdapterListener(this, cartRecyclerView, mCartAdapter)
        )
        mCartAdapter.setOnItemAdapterOperateListener(CartAdapterItemListener(this))
        cartRecyclerView.adapter = mCartAdapter
        (cartRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun initData() {
        loadCart(isFullLoad = true)
    }

    /**
     * A full load clears every remembered check and unchecks all adapter rows before fetching, so
     * the joined ids sent are empty; a partial load keeps the checks and sends them with the
     * fetch.
     */
    internal fun loadCart(isFullLoad: Boolean) {
        if (isFullLoad) {
            checkedIds.clear()
            mCartAdapter.setAllChecked(false)
        }
        val joinIds = getSelectedIds()
        mCartVM.fetchCart(GetCartListUseCase.Params(0, joinIds))
            .observe(this@XtCartActivity, CartObserver(this))
    }

    /**
     * The confirm action passes the row position and item to CartDialogClickListener; the cancel
     * action only dismisses.
     */
    internal fun showSingleDeleteDialog(i: Int, goods: CartInvalidItem) {
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage("您确定要删除该商品么?").addAction(
                0, getString(R.string.dialog_option_cancel),
                2, DismissDialogListener
            ).addAction(
                0, getString(R.string.dialog_option_ok),
                0, CartDialogClickListener(this, i, goods)
            ).create().show()
    }

    /**
     * The observer receives the requested number, the position and the item, so the result can be
     * applied to that one row.
     */
    internal fun observeItemUpdate(
        num: Int,
        i: Int,
        item: CartChildGoodsBean,
        param: UpdateCartGoodsNumUseCase.Params
    ) {
        mCartVM.updateGoodsNum(param).observe(
            this@XtCartActivity,
            CartResultObserver2(this, item, i, num)
        )
    }

    internal fun updateEmptyState() {
        emptyView?.gone()
        cartTopEditText?.show()
    }

    /**
     * Walks the adapter data once, counting goods rows (itemType 2) and syncing checkedIds with
     * each row's isChecked, then updates the button label, the select-all box, the empty state and
     * the prices. Example: one shop header and three goods, two checked, gives totalCount 3,
     * checkedCount 2, otherCount 1; since 2 + 1 is not 4, select-all is cleared.
     */
    internal fun refreshSummary() {
        totalCount = 0
        checkedCount = 0
        // items that are not goods rows (e.g. shop headers)
        var otherCount = 0
        val data = mCartAdapter.data
        if (data != null) {
            for (item in data) {
                if (2 == item.itemType) {
                    val childGoodsBean = item as? CartChildGoodsBean
                    totalCount++
                    if (item.isChecked) {
                        // A goods row that fails the cast is stored and removed under -1.
                        checkedIds.put(childGoodsBean?.skuId ?: -1L, childGoodsBean?.skuId ?: -1L)
                        checkedCount++
                    } else {
                        checkedIds.remove(childGoodsBean?.skuId ?: -1L)
                    }
                } else {
                    otherCount++
                }
            }
        }
        if (editMode) {
            cartGoSettleBtn.text = getString(R.string.cart_delete_X, checkedCount)
        } else {
            cartGoSettleBtn.text = getString(R.string.cart_go_settle_X, checkedCount)
        }
        // Clears select-all when nothing is checked, or when checked goods plus non-goods rows
        // fall short of the data size, meaning some goods row is unchecked.
        if (cartSettleCheckBox.isChecked && checkedCount == 0 ||
            checkedCount + otherCount != mCartAdapter.data.size
        ) {
            cartSettleCheckBox.isChecked = false
        }
        // Sets select-all only when at least one goods row exists and all of them are checked.
        if (checkedCount != 0 && !cartSettleCheckBox.isChecked &&
            checkedCount + otherCount == mCartAdapter.data.size
        ) {
            cartSettleCheckBox.isChecked = true
        }
        AppLog.debug("用户选择的 sku ids-->" + getSelectedIds())
        AppLog.info("购物车总数量(不包括店铺)-->" + totalCount + "  ,勾选的商品共有-->" + checkedCount)
        // With no goods rows, edit mode is left and the empty view is shown in place of the list.
        if (totalCount == 0 && checkedCount == 0) {
            editMode = false
            cartTopEditText?.text = getString(R.string.cart_edit)
            cartTopEditText?.hide()
            showEmptyView()
        }
        // With a selection, the totals are requested for the current ids; with nothing checked,
        // both labels show zero and no request is made.
        if (getSelectedIds().isNotEmpty()) {
            requestCartUpdate()
        } else {
            showTotals(0.toString(), 0.toString())
        }
    }

    /**
     * In edit mode a non-zero selection asks for deletion; otherwise a non-zero selection opens
     * order confirmation with the joined ids. A zero count only shows a toast in either mode.
     */
    private fun onSettleClicked() {
        if (editMode) {
            if (checkedCount == 0) {
                showToast("请勾选你要删除的商品")
            } else {
                showBatchDeleteDialog()
            }
        } else {
            if (checkedCount == 0) {
                showToast("你还没有选择任何商品")
            } else {
                val para = ConfirmOrderPara()
                para.skuIds = getSelectedIds()
                XtConfirmOrderActivity.start(this, para)
            }
        }
    }

    /**
     * listOf(temp) wraps the id list in another list, so toString gives nested brackets such as
     * [[7, 42]]. strip removes the bracket characters given by "[]", and the spaces are dropped to
     * leave the comma-separated ids.
     */
    private fun getSelectedIds(): String {
        val temp = ArrayList<Long>()
        val size = checkedIds.size()
        for (i in 0 until size) {
            temp.add(checkedIds.valueAt(i))
        }
        val ids = ZStringUtils.strip(listOf(temp).toString(), "[]")
        return ids.replace(" ", "")
    }

    /**
     * Sends 1 when select-all is ticked and 0 otherwise, together with the joined ids;
     * CartUpdateObserver handles the result.
     */
    internal fun requestCartUpdate() {
        mCartVM.updateRepo(
            GetCartListUseCase.Params(
                if (cartSettleCheckBox.isChecked) 1 else 0,
                getSelectedIds()
            )
        ).observe(this, CartUpdateObserver(this))
    }

    /**
     * Deletes every checked sku in one request built the same way as requestCartUpdate; the
     * request object is also handed to the observer.
     */
    internal fun deleteSelectedGoods() {
        val params = DeleteCartGoodsUseCase.DeleteCartGoodsReq(
            if (cartSettleCheckBox.isChecked) 1 else 0,
            getSelectedIds()
        )
        mCartVM.deleteCartGoods(params).observe(this, CartBatchDeleteObserver(this, params))
    }

    private fun showBatchDeleteDialog() {
        QMUIDialog.MessageDialogBuilder(this).setMessage("您确定要删除所选择的商品么?").addAction(
            0, getString(R.string.dialog_option_cancel),
            2, BatchDeleteCancelListener
        ).addAction(
            0, getString(R.string.dialog_option_ok),
            0, CartDeleteConfirmListener(this)
        ).create().show()
    }

    /**
     * Deletes one invalid row by its own sku id with the select-all flag set to 0, without reading
     * checkedIds.
     */
    internal fun deleteGoods(i: Int, goods: CartInvalidItem) {
        mCartVM.deleteCartGoods(
            DeleteCartGoodsUseCase.DeleteCartGoodsReq(
                0,
                goods.skuId.toString()
            )
        ).observe(this, CartCountObserver<String>(this, i))
    }


    /**
     * True only when the goods sku id is not -1 and equals one of the stored checked values.
     */
    internal fun isItemChecked(goods: CartChildGoodsBean): Boolean {
        val size = checkedIds.size()
        val goodsSkuId = goods.skuId
        val selectedStr = StringBuilder()
        val isChecked = false

        for (i in 0 until size) {
            val value = checkedIds.valueAt(i)
            if (goodsSkuId != -1L && value != null && goodsSkuId == value) {
                selectedStr.append(value.toString())
            }
        }
        return selectedStr.isNotEmpty() || isChecked
    }

    /**
     * Both amounts go through toNumber and PriceFormatter. Each label is built as spans: a fixed
     * prefix, the currency sign and the formatted amount, each with its own size and color.
     */
    internal fun showTotals(cashBack: String, total: String) {
        cartTotalPrice?.apply {
            text = SpanUtils.with(this@apply)
                .append("合计:").setFontSize(14, true)
                .setForegroundColor(getColorById(R.color.color_333))
                .append(getString(R.string.rmb)).setFontSize(12, true)
                .setForegroundColor(getColorById(R.color.colorPrimary))
                .append(PriceFormatter.format(total.toNumber())).setFontSize(
                    18,
                    true
                ).setForegroundColor(
                    getColorById(R.color.colorPrimary)
                ).create()
        }
        cartCashBack?.apply {
            text = SpanUtils.with(this@apply).append("预估返现:").setFontSize(10, true)
                .setForegroundColor(Color.parseColor("#6C4419"))
                .append(getString(R.string.rmb))
                .setFontSize(10, true).setForegroundColor(Color.parseColor("#6C4419"))
                .append(PriceFormatter.format(cashBack.toNumber()))
                .setFontSize(10, true)
                .setForegroundColor(Color.parseColor("#6C4419")).create()
        }
    }

    /**
     * Edit mode gives a white fill with primary-colored text; normal mode gives a primary fill
     * with white text. Both keep a 0.6dp primary stroke.
     */
    private fun styleSettleButton(button: QMUIRoundButton, editMode: Boolean) {
        val roundDrawable = button.background as? GradientBackground
        val colorPrimary = resources.getColorStateList(R.color.colorPrimary)
        val colorWhite = resources.getColorStateList(R.color.colorWhite)
        if (editMode) {
            roundDrawable?.setBgData(colorWhite)
            roundDrawable?.setStroke(0.6f.DpDevice, colorPrimary)
            button.setTextColor(colorPrimary)
        } else {
            roundDrawable?.setBgData(colorPrimary)
            roundDrawable?.setStroke(0.6f.DpDevice, colorPrimary)
            button.setTextColor(colorWhite)
        }
        roundDrawable?.setIsRadiusAdjustBounds(true)
        button.background = roundDrawable
    }

    /**
     * A ViewStub can be inflated only once, so later calls show the stored view instead. Its
     * go-back button finishes the activity.
     */
    internal fun showEmptyView() {
        if (emptyView != null) {
            emptyView?.show()
            return
        }
        emptyView = findViewById<ViewStub>(R.id.cartErrorStub).inflate()
        emptyView?.also { view ->
            view.findViewById<QMUIRoundButton?>(R.id.cartEmptyNoGoodsGoBack)
                ?.setOnClickListener { finish() }
        }
    }

    /**
     * A missing clicked item or stock id is sent as -1.
     */
    private fun requestSkuStock() {
        mCartVM.reSelectSku(
            ReSelectCartGoodsSkuUseCase.ReSelectCartGoodsSkuReq(
                clickedItem?.goodsId ?: -1L,
                selectedStock?.id?.toLong() ?: -1L,
                clickedItem?.skuId ?: -1L,
                quantity.toInt()
            )
        ).observe(this, CartStateObserver(this))
    }

    /**
     * Builds the sheet's input from the row, carrying over the last sku selection flag and stock,
     * with empty attributes and a count of 1. clickedItem is stored so requestSkuStock knows which
     * row a later confirm event applies to.
     */
    internal fun showSkuDialog(i: Int, goods: CartChildGoodsBean) {
        val skuItem = CartSkuItem(
            goods.goodsId,
            goods.goodsPic,
            goods.goodsPrice,
            goods.cartGoodsCount,
            skuSelected,
            selectedStock,
            HashMap(),
            1.toString()
        )
        clickedItem = goods
        SkuBottomSheetDialogFragment().openDialog(this, skuItem)
    }


}
