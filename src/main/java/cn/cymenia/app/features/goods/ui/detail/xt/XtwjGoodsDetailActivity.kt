/*
 * Shows one goods detail page as a stack of delegate adapters inside a single RecyclerView, and
 * handles sku choice, add-to-cart and buy-now for it. initViews registers with the default
 * EventBus, reads the jump intent and builds the adapter stack. initData then observes the view
 * model's detail LiveData and starts SkuJsonLoader. A successful result goes to renderGoodsDetail,
 * which stores the goods, id and stock and fills each adapter by its type. A CartSkuItem arriving
 * through EventBus updates the shared selection state (hasSelectedSku, selectedStock,
 * selectedSpecs, quantity), which the buttons and dialogs read later.
 */
package cn.cymenia.app.features.goods.ui.detail.xt

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.AccountManager
import cn.rensatix.app.AddGoodsToCartUseCase.AddGoodsToCartReq
import cn.rensatix.app.AdCallback
import cn.rensatix.app.Analytics
import cn.rensatix.app.Analytics2
import cn.rensatix.app.CartManager
import cn.rensatix.app.CollectionUtils2
import cn.rensatix.app.DataFactory
import cn.rensatix.app.EmptyStringObserver
import cn.rensatix.app.Resource2
import cn.rensatix.app.GradientBackground
import cn.rensatix.app.MatrixImageViewFactory
import cn.rensatix.app.MemberRightsObserver
import cn.cymenia.app.widget.vlayout.VirtualAdapter.OnItemClickListener
import cn.rensatix.app.R
import cn.rensatix.app.SkuJsonLoader
import cn.rensatix.app.ThreadUtil
import cn.rensatix.app.nullToEmpty
import cn.rensatix.app.show
import cn.rensatix.app.showToast
import cn.rensatix.app.toGradientColor
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.rensatix.app.CartSkuItem
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.cart.XtCartVM
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.features.coupon.ui.CouponReceiveBottomFragment
import cn.cymenia.app.features.goods.adapter.detail.DetailTopBannerTbAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsGoodsGraphicItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsRecommendedItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsUpgradeVipItemAdapter
import cn.cymenia.app.features.goods.ui.detail.xt.adapter.ReceiveCouponsAdapter
import cn.cymenia.app.features.goods.ui.detail.xt.adapter.SelectSkuAdapter
import cn.cymenia.app.features.goods.ui.detail.xt.adapter.ShippingAdapter
import cn.cymenia.app.features.goods.ui.detail.xt.adapter.XtGoodsDetailAdsBannerAdapter
import cn.cymenia.app.features.goods.ui.detail.xt.adapter.XtGoodsDetailSingleImageAdapter
import cn.cymenia.app.features.goods.ui.detail.xt.adapter.XtGoodsDetailTitleItemAdapter
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.app.features.xt.bean.ConfirmOrderPara
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragment
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import cn.cymenia.domin.bean.sku.Stocks
import cn.cymenia.domin.bean.sku.XtSkuBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import cn.cymenia.domin.improve.bean.goods.XtMallGoodsDetailBean

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_goods_detail_xtwj.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品详情界面
 */
class XtwjGoodsDetailActivity : BaseViewModelActivity(), OnItemClickListener, AdCallback {

    /**
     * Mode values passed as the last argument of CartSkuItem in showSkuDialog.
     * onSkuSelectedConfirm compares limitCount with the literals 2 and 3, which equal
     * MODE_ADD_TO_CART and MODE_BUY_NOW.
     */
    companion object {
        const val MODE_SELECT_SKU = 1
        const val MODE_ADD_TO_CART = 2
        const val MODE_BUY_NOW = 3

        /**
         * A logged-out user is sent to AuthActivity, and no event is tracked and no detail screen
         * opens. Otherwise the jump intent travels as a Parcelable extra that initViews reads
         * back.
         */
        fun start(context: Context, generalIntent: GeneralJumpIntent) {
            if (!AccountManager.isLoggedIn()) {
                AuthActivity.launch(context)
                return
            }
            // The event label joins firstString and firstLong with an underscore. For example,
            // firstString "xt" and firstLong 42 give "xt_42".
            Analytics2.getInstance().track(
                context,
                "goods_Detail_Pages",
                "${generalIntent.firstString}_${generalIntent.firstLong}"
            )
            val intent = Intent(context, XtwjGoodsDetailActivity::class.java)
            // The key "cpsggi" must match the getParcelableExtra call in initViews, or jumpIntent
            // stays null there.
            intent.putExtra("cpsggi", generalIntent)
            context.startActivity(intent)
        }
    }

    /**
     * Hosts every delegate adapter in the adapters list and is the RecyclerView's only adapter.
     */
    private lateinit var virtualAdapter: VirtualAdapter

    /**
     * List order is display order. Each binder finds its adapter with filterIsInstance and uses
     * only the first match, so the list holds one instance of each type.
     */
    private lateinit var adapters: MutableList<DelegateAdapter.Adapter<*>>

    /**
     * Inflated lazily from the ViewStub on the first error and reused after that, because a
     * ViewStub can be inflated only once.
     */
    private var errorView: View? = null

    /**
     * Read from the "cpsggi" extra. Its firstLong is the goods id used to load the detail.
     */
    private var jumpIntent: GeneralJumpIntent? = null

    private lateinit var detailViewModel: XtGoodsDetailViewModel

    /**
     * 商品信息
     */
    private var goodsDetail: XtMallGoodsDetailBean? = null

    /**
     * 商品 sku
     */
    var sku: XtSkuBean? = null

    /**
     * 选中的库存单位
     */
    private var selectedStock: Stocks? = null

    /**
     * 是否已选取 sku
     */
    private var hasSelectedSku = false

    /**
     * 总库存
     */
    private var stock = 0

    /**
     * Stays -1 until renderGoodsDetail runs. Before that, the coupon dialog and addToCart would
     * send -1, and observeGoodsDetail falls back to it when the intent has no id.
     */
    private var goodsId = -1L

    /**
     * 已选中的规格 map
     */
    private var selectedSpecs: HashMap<Int, String> = hashMapOf()

    /**
     * 选中的商品数量
     */
    private var quantity: String = "1"

    override fun getLayoutId(): Int = R.layout.activity_goods_detail_xtwj

    /**
     * detailViewModel is assigned only here, so observeGoodsDetail needs this to have run first.
     */
    override fun createViewModel(): ViewModel? {
        detailViewModel = ViewModelProvider(this).get(XtGoodsDetailViewModel::class.java)
        return detailViewModel
    }

    /**
     * Blankj's adaptWidth rescales density so that a 720-unit-wide design spans the full screen
     * width.
     */
    override fun getResources(): Resources = AdaptScreenUtils.adaptWidth(super.getResources(), 720)

    /**
     * The EventBus registration here is what lets onSkuSelectedConfirm receive events, and
     * onDestroy undoes it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init()
        // Grows the top mask by the status bar height so it also covers the area behind the
        // translucent status bar that ImmersionBar sets up.
        topMaskView.layoutParams.run {
            (this as ViewGroup.MarginLayoutParams).height += ImmersionBar.getStatusBarHeight(this@XtwjGoodsDetailActivity)
            topMaskView.layoutParams = this
        }
        jumpIntent = intent.getParcelableExtra("cpsggi")
        setupRecyclerView()
        // Clicks on back and share go to onClickSafe.
        back.setOnClickListener(this)
        findViewById<ImageView>(R.id.xtGoodsDetailShare).setOnClickListener(this)
    }

    /**
     * The observer is attached before the loader starts.
     */
    override fun initData() {
        observeGoodsDetail()
        requestGoodsDetail()
    }

    /**
     * 监听商品详情
     */
    private fun observeGoodsDetail() {
        // Uses the intent's firstLong, or goodsId (-1 at this point) when it is absent. Success
        // renders the page and Error shows the error view. Any other Resource2 state is ignored.
        detailViewModel.loadGoodsDetail(jumpIntent?.firstLong ?: goodsId).observe(this) { if (it is Resource2.Success) renderGoodsDetail(it.data) else if (it is Resource2.Error) showErrorView(it.message) }
    }

    /**
     * 请求商品详情数据
     */
    private fun requestGoodsDetail() {
        // The loader runs on the shared single-thread executor, so it queues behind any other task
        // there instead of blocking the main thread.
        ThreadUtil.singleExecutor.execute(SkuJsonLoader(this))
    }


    /**
     * Dispatches by adapter type, and position is not used. Clicks from any adapter not listed
     * here are ignored.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        when (adapter) {
            is CpsUpgradeVipItemAdapter -> {
                // Observes the Analytics LiveData with a MemberRightsObserver bound to this
                // activity, then tracks an "upgrade" event with the same label format as start.
                Analytics.getInstance().liveData.observe(this, MemberRightsObserver(this))
                Analytics2.getInstance()
                    .track(
                        this,
                        "upgrade",
                        "${jumpIntent?.firstString}_${jumpIntent?.firstLong}"
                    )
            }
            is ReceiveCouponsAdapter -> {
                showCouponDialog()
            }
            is SelectSkuAdapter -> {
                // In select mode, confirming only updates the selection and the sku text. No cart
                // or order action follows.
                showSkuDialog(MODE_SELECT_SKU)
            }
            is XtGoodsDetailSingleImageAdapter -> {
                showToast(adapter.image?.pointType.nullToEmpty())
            }
        }
    }

    /**
     * Only clicks from the ads banner adapter react. Other ad adapters are ignored.
     */
    override fun onAdClick(item: GeneralAdsBean, adapter: RecyclerView.Adapter<*>) {
        if (adapter is XtGoodsDetailAdsBannerAdapter) {
            showToast(item.imageUrl.nullToEmpty())
        }
    }

    /**
     * Add-to-cart and buy-now follow the same gate. They refresh the cart badge, show a sold-out
     * toast when stock is 0, use the current selection if hasSelectedStock passes, and otherwise
     * open the sku dialog in their own mode.
     */
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.cpsGoodsDetailShare -> {
            }
            R.id.xtGoodsAddToCart -> {
                CartManager.instance.getCount(101).let {
                    cartBadge?.badgeNumber = it.toString()
                    if (stock > 0) {
                        if (hasSelectedStock()) {
                            addToCart()
                        } else {
                            showSkuDialog(MODE_ADD_TO_CART)
                        }
                    } else {
                        showToast(resources.getString(R.string.goods_sold_out))
                    }
                }
            }
            R.id.xtGoodsBuyNow -> {
                cartBadge?.badgeNumber = CartManager.instance.getCount(101).toString()
                if (stock > 0) {
                    // quantity is parsed with toInt, so it must hold a plain integer string such
                    // as "1". The stock id is sent as a String.
                    if (hasSelectedStock()) {
                        XtConfirmOrderActivity.start(
                            this@XtwjGoodsDetailActivity,
                            ConfirmOrderPara(selectedStock?.id?.toString(), quantity.toInt())
                        )
                    } else {
                        showSkuDialog(MODE_BUY_NOW)
                    }
                } else {
                    showToast(resources.getString(R.string.goods_sold_out))
                }
            }
            R.id.cart -> {
                // Sets the badge to the literal text "99+" rather than a count from CartManager.
                cartBadge?.badgeNumber = "99+"
            }
            R.id.onLineService -> {
                showToast("人工客服")
            }
        }
    }

    /**
     * Unregisters from the bus that initViews registered with, so a destroyed activity stops
     * receiving sku events.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. All four selection fields are copied even when isSelected is
     * false, so clearing a choice in the dialog also clears it here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSkuSelectedConfirm(skuSelect: CartSkuItem) {
        hasSelectedSku = skuSelect.isSelected
        selectedSpecs = skuSelect.summary
        selectedStock = skuSelect.stocks
        quantity = skuSelect.selectedCount
        if (skuSelect.isSelected) {
            setSkuText(selectedStock?.name.nullToEmpty())
            // limitCount 2 adds to cart and 3 opens order confirmation. Any other value, such as 1
            // from select mode, only updates the text.
            when (skuSelect.limitCount) {
                2 -> {
                    addToCart()
                }
                3 -> {
                    XtConfirmOrderActivity.start(
                        this@XtwjGoodsDetailActivity,
                        ConfirmOrderPara(selectedStock?.id?.toString(), quantity.toInt())
                    )
                }
            }
        }
    }

    /**
     * 绑定下方小图数据
     */
    private fun bindSmallImages(bean: CpsGoodsDetailBean) {
        adapters.filterIsInstance<XtGoodsDetailSingleImageAdapter>().let { adapterList ->
            if (adapterList.isNotEmpty()) {
                adapterList[0].image = GeneralAdsBean("888", DataFactory.defaultImageUrl())
            }
        }
        adapters.filterIsInstance<XtGoodsDetailAdsBannerAdapter>().let { adapterList ->
            if (adapterList.isNotEmpty()) {
                adapterList[0].setBanners(mutableListOf<GeneralAdsBean>().apply {
                    bean.smallImages?.forEach { url ->
                        add(
                            GeneralAdsBean(
                                null, null, bean.coinTitle, null, url, null, null, null, null
                            )
                        )
                    }
                })
            }
        }
    }

    /**
     * 展示错误视图
     */
    private fun showErrorView(msg: String? = null) {
        // A later call only re-shows the existing view, and its msg is ignored.
        if (errorView != null) {
            errorView?.show()
            return
        }
        errorView = findViewById<ViewStub>(R.id.detailErrorView).inflate()
        val emptyText = errorView?.findViewById<TextView>(R.id.emptyText)
        // A null or empty message keeps the layout's default empty text.
        if (!msg.isNullOrEmpty() && emptyText != null) {
            emptyText.text = msg
        }
    }

    /**
     * 样式处理
     */
    private fun styleActionButtons(bean: XtMallGoodsDetailBean) {
        // The bottom bar becomes visible only after the first successful render, and the buy-now,
        // cart and service listeners are attached only here.
        bottomLayout?.show()

        xtGoodsBuyNow?.run {
            // If the current background is not a GradientBackground, the safe cast yields null and
            // the button's background is cleared. Otherwise it becomes a gradient from #FF71AA to
            // #FF0167.
            this.background = (xtGoodsBuyNow?.background as? GradientBackground)?.apply {
                toGradientColor(
                    intArrayOf(
                        Color.parseColor("#FF71AA"),
                        Color.parseColor("#FF0167")
                    )
                )
            }
            setChangeAlphaWhenPress(true)
        }

        xtGoodsAddToCart?.run {
            this.background = (xtGoodsAddToCart?.background as? GradientBackground)?.apply {
                toGradientColor(
                    intArrayOf(
                        Color.parseColor("#FF63A2"),
                        Color.parseColor("#D12E7D")
                    )
                )
            }
            setChangeAlphaWhenPress(true)
            // The add-to-cart listener is set inside run, so it is qualified with the activity. A
            // bare this would mean the button itself.
            setOnClickListener(this@XtwjGoodsDetailActivity)
        }

        xtGoodsBuyNow?.setOnClickListener(this)
        cart?.setOnClickListener(this)
        onLineService?.setOnClickListener(this)
    }

    /**
     * A null or empty imageUrls list leaves the banner unchanged. Each URL becomes an ad item
     * whose other constructor arguments are all null.
     */
    private fun bindBanner(bean: XtMallGoodsDetailBean) {
        adapters.filterIsInstance<DetailTopBannerTbAdapter>().let { adapterList ->
            if (adapterList.isNotEmpty()) {
                bean.imageUrls?.let { images ->
                    if (images.isNotEmpty()) {
                        adapterList[0].setBanners(mutableListOf<GeneralAdsBean>().apply {
                            images.forEach {
                                add(GeneralAdsBean(null, null, null, null, it, null, null, null, null))
                            }
                        })
                    }
                }
            }
        }
    }

    private fun bindTitle(bean: XtMallGoodsDetailBean) {
        adapters.filterIsInstance<XtGoodsDetailTitleItemAdapter>().firstOrNull()?.setGoods(bean)
    }

    private fun bindRecommendations(bean: XtMallGoodsDetailBean) {
        // A null lights value becomes empty text, so the recommendation row is still bound.
        adapters.filterIsInstance<CpsRecommendedItemAdapter>().firstOrNull()
            ?.setRecommendText(bean.lights.nullToEmpty())
    }

    private fun bindShipping(bean: XtMallGoodsDetailBean) {
        // freightPrice is assigned as given, including null.
        adapters.filterIsInstance<ShippingAdapter>().firstOrNull()
            ?.shippingCost = bean.freightPrice
    }

    private fun bindCoupons(bean: XtMallGoodsDetailBean) {
        // Null coupons leave the adapter untouched, while an empty list is passed on as null.
        bean.coupons?.let { coupons ->
            adapters.filterIsInstance<ReceiveCouponsAdapter>().let { adapterList ->
                adapterList.firstOrNull()
                    ?.setData(if (CollectionUtils2.isNotEmpty(coupons)) coupons else null)
            }
        }
    }

    private fun bindDescription(bean: XtMallGoodsDetailBean) {
        // A null or empty description leaves the graphic adapter unchanged.
        bean.desc?.let {
            if (it.isNotEmpty()) {
                adapters.filterIsInstance<CpsGoodsGraphicItemAdapter>().firstOrNull()?.setNewData(it)
            }
        }
    }


    /**
     * A null id becomes -1 and a null stockNum becomes 0. A stock of 0 then makes every buy action
     * show the sold-out toast.
     */
    private fun renderGoodsDetail(bean: XtMallGoodsDetailBean) {
        goodsDetail = bean
        goodsId = bean.id ?: -1L
        stock = bean.stockNum ?: 0
        bindBanner(bean)
        bindTitle(bean)
        bindRecommendations(bean)
        bindShipping(bean)
        bindCoupons(bean)
        // Each render resets the sku text to the prompt, but hasSelectedSku, selectedStock and
        // quantity keep their values.
        setSkuText(resources.getString(R.string.goods_please_select_sku))
        bindDescription(bean)
        styleActionButtons(bean)
    }


    /**
     * A null text shows as an empty string.
     */
    private fun setSkuText(text: String?) {
        adapters.filterIsInstance<SelectSkuAdapter>().firstOrNull()?.selectedSku = text.nullToEmpty()
    }

    private fun hasSelectedStock(): Boolean {
        // The elvis binds tighter than the comparison, so this reads as hasSelectedSku && (id or
        // 0) > 0. A selected sku whose stock id is null gives 0 > 0, which is false.
        return hasSelectedSku && selectedStock?.id ?: 0 > 0
    }


    /**
     * One pool is shared by all delegate adapters, and each setMaxRecycledViews caps the spare
     * views kept for one view type.
     */
    private fun setupRecyclerView() {
        val recycledViewPool = RecyclerView.RecycledViewPool()
        recyclerView.setRecycledViewPool(recycledViewPool)
        // 设置item类型多缓存个数
        recycledViewPool.setMaxRecycledViews(2, 1)
        recycledViewPool.setMaxRecycledViews(11, 1)
        recycledViewPool.setMaxRecycledViews(14, 1)
        recycledViewPool.setMaxRecycledViews(18, 1)
        recycledViewPool.setMaxRecycledViews(19, 1)
        recycledViewPool.setMaxRecycledViews(20, 1)

        // View type 0 is capped twice with the same value. Type 17 keeps up to ten spare views,
        // and each other listed type keeps one.
        recycledViewPool.setMaxRecycledViews(0, 1)
        recycledViewPool.setMaxRecycledViews(0, 1)
        recycledViewPool.setMaxRecycledViews(17, 10)
        val layoutManager = VirtualLayoutManager(this)
        layoutManager.setLayoutViewFactory(MatrixImageViewFactory)
        // Children are recycled into the pool when the RecyclerView detaches, instead of staying
        // attached to the layout manager.
        layoutManager.setRecycleChildrenOnDetach(true)
        recyclerView.layoutManager = layoutManager

        virtualAdapter = VirtualAdapter(layoutManager)
        recyclerView.adapter = virtualAdapter

        // Rows appear in this order: top banner, title, recommendation, shipping, coupons, sku
        // selector, single image, ads banner, graphic description.
        adapters = ArrayList()
        adapters.add(DetailTopBannerTbAdapter())
        adapters.add(XtGoodsDetailTitleItemAdapter())
        adapters.add(CpsRecommendedItemAdapter())
        adapters.add(ShippingAdapter())
        // The coupon, sku and single-image adapters report clicks to onItemClick, while the ads
        // banner reports to onAdClick through clickListener.
        adapters.add(ReceiveCouponsAdapter().also { it.setOnItemClickListener(this) })
        adapters.add(SelectSkuAdapter().also { it.setOnItemClickListener(this) })
        adapters.add(XtGoodsDetailSingleImageAdapter().also { it.setOnItemClickListener(this) })
        adapters.add(XtGoodsDetailAdsBannerAdapter().also { it.clickListener = this })
        adapters.add(CpsGoodsGraphicItemAdapter())
        virtualAdapter.setAdapters(adapters)
        // Load-more is turned off.
        virtualAdapter.setEnableLoadMore(false)
    }

    /**
     * 显示领优惠券对话框
     */
    private fun showCouponDialog() {
        // goodsId is -1 if the detail has not rendered yet.
        CouponReceiveBottomFragment()
            .showDialog(
                this,
                resources.getString(R.string.goods_receive_coupons),
                goodsId
            )
    }

    /**
     * 显示Sku底部弹窗
     */
    private fun showSkuDialog(mode: Int) {
        // The current selection, specs and quantity go into the CartSkuItem, so the dialog can
        // reopen with the earlier choice. The image is the first URL, or "" when the list is null
        // or empty.
        if (stock > 0) {
            SkuBottomSheetDialogFragment().openDialog(
                this,
                CartSkuItem(
                    goodsDetail?.id ?: -1,
                    if (goodsDetail?.imageUrls.isNullOrEmpty()) "" else goodsDetail?.imageUrls?.get(
                        0
                    ).nullToEmpty(),
                    goodsDetail?.price.nullToEmpty(),
                    stock,
                    hasSelectedSku,
                    selectedStock,
                    selectedSpecs,
                    quantity,
                    mode
                )
            )
        } else {
            showToast(resources.getString(R.string.goods_sold_out))
        }
    }


    /**
     * ViewModelProvider(this) returns the activity-scoped XtCartVM. The stock id falls back to -1,
     * quantity must parse as an Int, and the result is observed with EmptyStringObserver.
     */
    private fun addToCart() {
        ViewModelProvider(this).get(XtCartVM::class.java).addGoodsToCart(
            AddGoodsToCartReq(goodsId, selectedStock?.id?.toLong() ?: -1, quantity.toInt())
        ).observe(this, EmptyStringObserver)
    }

}
