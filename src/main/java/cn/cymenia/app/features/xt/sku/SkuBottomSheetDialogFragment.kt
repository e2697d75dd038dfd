/*
 * A bottom sheet dialog for choosing a product's spec combination and quantity. openDialog shows
 * the sheet and copies the cart item's sku id, current selection, quantity, picture, stock count
 * and price into fields. onViewCreated then finds the views, attaches the adapter and observes the
 * view model's fetch for skuId through a SkuObserver built from this fragment. bindSku hands the
 * attribute and stock lists, plus the shared selectedAttrs map, to the adapter. The update and
 * load methods refresh the price, stock and picture views, either from a Stocks entry or from the
 * copied cart fields.
 */
package cn.cymenia.app.features.xt.sku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.rensatix.app.CartSkuItem
import cn.rensatix.app.ConfirmClickListener
import cn.rensatix.app.DismissClickListener
import com.bumptech.glide.Glide
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.R
import cn.rensatix.app.SkuChangeListener
import cn.rensatix.app.SkuConfirmClickListener
import cn.rensatix.app.SkuObserver
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getScreenHeight
import cn.cymenia.app.widget.CouponLayout
import cn.cymenia.domin.bean.sku.Attrs
import cn.cymenia.domin.bean.sku.Stocks
import cn.cymenia.domin.bean.sku.XtSkuBean
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class SkuBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    internal lateinit var adapter: XtGoodsSkuAdapter

    private var attrCount: Int = 0

    private var attrs: ArrayList<Attrs> = ArrayList()

    private var skus: ArrayList<Stocks> = ArrayList()

    private lateinit var viewModel: SkuViewModel


    internal var selectedText: TextView? = null
    private var stockNumText: TextView? = null
    private var priceText: TextView? = null
    private var couponLayout: CouponLayout? = null
    private var confirmButton: QMUIRoundButton? = null
    private var picView: ImageView? = null
    internal var selectedStock: Stocks? = null

    private lateinit var userSelectedAttr: StringBuilder

    //已选择的商品数量
    internal var quantity: String = "1"

    //未选择
    private val unselectedText: String = "未选择"

    /**
     * Stays -1 until openDialog assigns it, and onViewCreated passes it to fetchSku.
     */
    internal var skuId: Long = -1L
    internal var picUrl: String = ""
    internal var price: String = "0"
    internal var stockCount: Int = 1
    internal var selectedIndex: Int = -1
    private var selectedIds: ArrayList<Int> = ArrayList()
    private var skuIdBuilder: StringBuilder = StringBuilder()
    private var nameBuilder: StringBuilder = StringBuilder()

    /**
     * openDialog replaces this map with the cart item's summary. bindSku passes this same map to
     * the adapter, so both sides work on one instance.
     */
    internal var selectedAttrs: HashMap<Int, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.common_dialog_style)
        adapter = XtGoodsSkuAdapter();
        viewModel = ViewModelProvider(this).get(SkuViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs once the dialog exists, so the window can be reached to set its animation.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimationStyle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sku_select, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's decor view is in place by onStart, so the overridden setCancelable can find
        // the bottom sheet views. Passing false blocks both outside taps and swipe-down.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmButton = view.findViewById(R.id.skuConfirm)
        confirmButton?.setChangeAlphaWhenPress(true)
        selectedText = view.findViewById(R.id.skuSelectedText)
        stockNumText = view.findViewById(R.id.skuStockNum)
        priceText = view.findViewById(R.id.skuPrice)
        couponLayout = view.findViewById(R.id.skuCoupon)
        picView = view.findViewById(R.id.skuPic)
        recyclerView = view.findViewById(R.id.skuRecyclerView)
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed.
        viewModel.fetchSku(skuId).observe(viewLifecycleOwner, SkuObserver(this))
        confirmButton?.setOnClickListener(ConfirmClickListener(this))
        // The close icon gets a listener built from this fragment, separate from the one on the
        // confirm button.
        view.findViewById<ImageView>(R.id.close).setOnClickListener(SkuConfirmClickListener(this))
    }

    //控制点击外部关闭和下滑隐藏，并设置弹窗高度
    override fun setCancelable(cancelable: Boolean) {
        // If R.id.design_bottom_sheet is not found, the bottomSheet!! calls below throw.
        val dialog = dialog
        val touchOutside = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        val bottomSheet = dialog?.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)
        if (cancelable) {
            touchOutside?.setOnClickListener(DismissClickListener(dialog))
            // A hideable sheet can be dragged down to dismiss it; outside taps go to a
            // DismissClickListener for the dialog.
            BottomSheetBehavior.from(bottomSheet!!).isHideable = true
        } else {
            touchOutside?.setOnClickListener(null)
            BottomSheetBehavior.from(bottomSheet!!).isHideable = false
        }
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        // Setting the peek height to the full screen height lets the collapsed sheet show its
        // whole content.
        sheetBehavior.peekHeight = getScreenHeight()
    }

    internal fun updateStockText(stock: Stocks) {
        stockNumText?.text =
            String.format(getString(R.string.goods_stock_quantity), ViewUtils.toStockText(stock.stockNum))
    }

    internal fun updatePriceText(stock: Stocks) {
        priceText?.let {
            SpanUtils.with(it)
                .append(getString(R.string.rmb))
                .append(PriceFormatter.format(ViewUtils.toPriceText(stock.price)))
                .create()
        }
    }

    internal fun loadPicture(stock: Stocks) {
        picView?.let {
            Glide.with(it)
                .load(ViewUtils.toImageUrl(stock.imageUrl))
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(picView!!)
        }
    }


    /**
     * Unlike updatePriceText, loadPicture and updateStockText, this method reads the fields copied
     * by openDialog rather than a Stocks entry.
     */
    internal fun updateViews() {
        priceText?.let {
            it.text = String.format(getString(R.string.rmb_s), price)
        }
        picView?.let {
            Glide.with(it)
                .load(picUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(picView!!)
        }
        stockNumText?.let {
            it.text = String.format(getString(R.string.goods_stock_quantity), stockCount)
        }
        // quantity.toInt() throws if quantity is not a plain integer string. The default "1"
        // yields a count of 1.
        adapter.setCount(quantity.toInt(), 99)
    }

    internal fun bindSku(sku: XtSkuBean) {
        // `or` evaluates both checks. If either list is null or empty, the method returns early,
        // and the earlier attrs, skus and adapter data are kept.
        if (sku.attrs.isNullOrEmpty() or sku.skus.isNullOrEmpty()) {
            return
        }
        attrs = sku.attrs!!
        attrCount = attrs.size
        skus = sku.skus!!

        adapter.setData(sku.attrs, sku.skus, selectedAttrs, SkuChangeListener(this))
    }

    fun openDialog(activity: AppCompatActivity, item: CartSkuItem) {
        // show only commits a fragment transaction, so the fields assigned below are set before
        // onViewCreated reads skuId.
        show(activity.supportFragmentManager, "sku_select_dialog")
        skuId = item.skuId
        selectedAttrs = item.summary
        selectedStock = item.stocks
        quantity = item.selectedCount
        picUrl = item.mainPic
        stockCount = item.count
        price = item.mainPrice
        selectedIndex = item.limitCount
    }

}
