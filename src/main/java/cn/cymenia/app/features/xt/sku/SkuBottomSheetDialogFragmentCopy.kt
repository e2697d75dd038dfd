/*
 * Shows a bottom sheet where the user picks product attributes and a quantity, and fills it with
 * the chosen stock's price, image and count. onCreate builds the adapter and XtSkuVM.
 * onViewCreated binds the views and observes the SKU load through SkuObserver2, which receives
 * this fragment; bindSkus then passes the attrs and skus to the adapter with whatever
 * selectedAttrMap holds at that moment. showWithData copies a cart item's values into fields that
 * refreshViews later draws. The refreshImage, refreshStockNum and refreshPrice methods draw from a
 * single Stocks entry instead.
 */
package cn.cymenia.app.features.xt.sku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.rensatix.app.getScreenHeight
import cn.rensatix.app.CartSkuItem
import cn.rensatix.app.DialogCancelClickListener
import com.bumptech.glide.Glide
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.R
import cn.rensatix.app.SkuConfirmClickListener2
import cn.rensatix.app.SkuObserver2
import cn.rensatix.app.SkuSelectionCallback
import cn.rensatix.app.SkuSubmitClickListener
import cn.rensatix.app.toImageUrl
import cn.rensatix.app.toPriceValue
import cn.cymenia.app.features.xt.viewmodel.XtSkuVM
import cn.cymenia.app.widget.CouponLayout
import cn.cymenia.domin.bean.sku.Attrs
import cn.cymenia.domin.bean.sku.Stocks
import cn.cymenia.domin.bean.sku.XtSkuBean
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

// SkuBottomSheetDialogFragmentCopy 规格选择底部弹窗（副本）
class SkuBottomSheetDialogFragmentCopy : BottomSheetDialogFragment() {
    /**
     * Stock entry currently chosen; showWithData seeds it from the cart item.
     */
    internal var selectedStock: Stocks? = null
    internal var confirmButton: QMUIRoundButton? = null
    private var stockNumText: TextView? = null
    private var priceText: TextView? = null
    private var picImage: ImageView? = null
    /**
     * Kept as a string, but refreshViews parses it with toInt(), so it must hold digits only;
     * anything else throws NumberFormatException.
     */
    internal var quantity: String = 1.toString()
    internal lateinit var adapter: XtGoodsSkuAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: XtSkuVM

    //attrs中有多少项
    internal var attrCount = 0
    internal var selectedLabel: TextView? = null
    private var couponLayout: CouponLayout? = null
    internal lateinit var userSelectedAttr: java.lang.StringBuilder
    var attrs: ArrayList<Attrs> = ArrayList()//所有规格
    var skus: ArrayList<Stocks> = ArrayList()//所有库存
    var selectedAttrMap = HashMap<Int, String>()
    internal val unselectedText = "未选择"

    /**
     * Stays -1 when the sheet is opened with showDialog, because only showWithData assigns it.
     */
    var skuId = -1L

    var imageUrl = ""
    private var totalPrice: String = 0.toString()

    private var stockNum = 1

    /**
     * Holds the cart item's limitCount after showWithData, and -1 otherwise.
     */
    var skuIndex = -1

    //选中的属性
    var selectedAttrIds = ArrayList<Int>()

    var attrText = java.lang.StringBuilder()
    var selectedText = java.lang.StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog_style)
        adapter = XtGoodsSkuAdapter()
        // Scoped to this fragment, so the view model survives configuration changes but not the
        // fragment.
        viewModel = ViewModelProvider(this)[XtSkuVM::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sku_select, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Called here rather than earlier because the dialog window and its bottom-sheet view
        // exist only by now. The override looks them up, and bottomSheet!! would throw if they
        // were missing.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmButton = view.findViewById<QMUIRoundButton>(R.id.skuConfirm)?.apply {
            setChangeAlphaWhenPress(true)
        }
        selectedLabel = view.findViewById(R.id.skuSelectedText)
        stockNumText = view.findViewById(R.id.skuStockNum)
        priceText = view.findViewById(R.id.skuPrice)
        couponLayout = view.findViewById(R.id.skuCoupon)
        picImage = view.findViewById(R.id.skuPic)
        recyclerView = view.findViewById(R.id.skuRecyclerView)
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so late
        // results are not delivered to dead views.
        viewModel.loadSkuAsync().observe(viewLifecycleOwner, SkuObserver2(this))
        confirmButton?.setOnClickListener(SkuConfirmClickListener2(this))
        view.findViewById<ImageView>(R.id.close).setOnClickListener(SkuSubmitClickListener(this))
    }

    /**
     * Besides the flag, this toggles tap-outside dismissal and swipe-to-hide. peekHeight is
     * applied in both branches.
     */
    override fun setCancelable(cancelable: Boolean) {
        val dialog = this.dialog
        val touchOutSide = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        val bottomSheet = dialog?.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)
        if (cancelable) {
            touchOutSide?.setOnClickListener(DialogCancelClickListener(dialog))
            BottomSheetBehavior.from(bottomSheet!!).isHideable = true
        } else {
            touchOutSide?.setOnClickListener(null)
            BottomSheetBehavior.from(bottomSheet!!).isHideable = false
        }
        //peekHeight 设为屏幕高度减 200
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        // For example, a screen height of 2000 gives a peek height of 1800.
        behavior.peekHeight = getScreenHeight() - 200
    }

    fun showWithData(activity: AppCompatActivity, data: CartSkuItem) {
        // show() commits asynchronously, so the fields assigned below are already set when the
        // view is created and the data loads.
        show(activity.supportFragmentManager, "sku_select_dialog")
        skuId = data.skuId
        selectedAttrMap = data.summary
        selectedStock = data.stocks
        // Kept as a string and parsed only in refreshViews.
        quantity = data.selectedCount
        imageUrl = data.mainPic
        stockNum = data.count
        totalPrice = data.mainPrice
        skuIndex = data.limitCount
    }

    fun showDialog(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, "sku_select_dialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal fun bindSkus(bean: XtSkuBean) {
        // Both lists must be non-empty. Otherwise nothing is stored, attrCount stays 0 and the
        // adapter gets no data.
        if (!bean.attrs.isNullOrEmpty() && !bean.skus.isNullOrEmpty()) {
            attrs = bean.attrs!!
            attrCount = attrs.size
            skus = bean.skus!!
            adapter.setData(bean.attrs, bean.skus, selectedAttrMap, SkuSelectionCallback(this))
        }

    }

    internal fun refreshImage(stocks: Stocks) {
        picImage?.let { imageView ->
            Glide
                .with(imageView)
                .load(stocks.imageUrl.toImageUrl())
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(imageView)
        }
    }

    internal fun refreshStockNum(stocks: Stocks) {
        //更新库存数量
        stockNumText?.text = "库存:${stocks.stockNum}件"
    }

    internal fun refreshPrice(stocks: Stocks) {
        priceText?.let {
            // create() writes the span into the TextView: the currency symbol followed by the
            // formatted price.
            SpanUtils.with(it)
                .append(getString(R.string.rmb))
                .append(PriceFormatter
                    .format(stocks.price.toPriceValue()))
                .create()
        }
    }

    /**
     * Draws from the cart values set by showWithData, not from a Stocks entry. imageUrl is loaded
     * as given, while refreshImage converts its URL with toImageUrl.
     */
    internal fun refreshViews() {
        priceText?.let {
            it.text = String.format(getString(R.string.rmb_s),totalPrice)
        }

        picImage?.let {
            Glide
                .with(it)
                .load(imageUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(it)
        }

        stockNumText?.text = "库存:${stockNum}件"

        // Parses the string quantity, so "3" becomes 3.
        adapter.setCount(quantity.toInt(),99)
    }
}
