/*
 * Shows the detail page of one CPS goods item. The intent passed to start() decides whether the
 * item is loaded by a platform-and-id key or by id alone, and the result arrives through LiveData
 * observers. The page body is a vlayout RecyclerView whose section adapters are built once in
 * setupRecycler, then filled by bindDetailItems and showGraphics, which find each adapter by type
 * in adapterList. A bottom bar is added by addPddBottomBar, addCpsBottomBar or addBuyButton, and
 * its clicks go to onClickSafe like the toolbar's. goodsDetail holds the loaded item for the
 * share, recommend and favorite actions, and an EventBus event marks it recommended.
 */
package cn.cymenia.app.features.goods.ui.detail.cps

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.Analytics
import cn.rensatix.app.Analytics2
import cn.rensatix.app.AccountManager
import cn.rensatix.app.CategoryLinkObserver
import cn.rensatix.app.CpsDetailObserver
import cn.rensatix.app.CpsGoodsDetailObserver2
import cn.rensatix.app.CpsGoodsDetailUseCase
import cn.rensatix.app.FavoritesObserver
import cn.rensatix.app.GoodsClickListener
import cn.rensatix.app.ImageLayoutViewFactory
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.OnChildClickListener
import cn.rensatix.app.R
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.RecommendFinishEvent
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.features.goods.adapter.detail.DetailTopBannerTbAdapter
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsAdditionalInfoItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsCouponItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsGoodsGraphicItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsGoodsShopItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsRecommendedItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsTitlePriceItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsUpgradeVipItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.RecommendGoodsOneAdapter
import cn.cymenia.app.features.goods.vm.CollectGoodsVM
import cn.cymenia.app.features.goods.vm.CpsGoodsDetailViewModel
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.navigation.circle.FindGoodsBottomSheetDialogFragment
import cn.rensatix.app.showToast
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.nullToEmpty
import cn.rensatix.app.setCompoundDrawable
import cn.rensatix.app.toggleVisibility
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import cn.cymenia.domin.bean.circle.FindGoodRecommendationBean
import cn.cymenia.domin.bean.goods.taobao.TaoBaoGraphicDetail
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.favorites.FavoritesStatusBean
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_goods_detail_tb.*

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class CpsGoodsDetailActivity : BaseViewModelActivity(), OnChildClickListener, GoodsClickListener {

    /**
     * Section adapters in display order, as handed to virtualAdapter; it is lateinit and only
     * assigned in setupRecycler, so bindDetailItems and showGraphics throw if called before
     * initViews has run.
     */
    lateinit var adapterList: MutableList<DelegateAdapter.Adapter<*>>
    private lateinit var virtualAdapter: VirtualAdapter
    private lateinit var detailViewModel: CpsGoodsDetailViewModel
    private lateinit var collectGoodsViewModel: CollectGoodsVM
    /**
     * Inflated error layout, kept so that later showErrorView calls reuse it instead of inflating
     * the ViewStub again.
     */
    private var errorView: View? = null
    /**
     * Navigation payload read from the CPS_KEY extra in initViews; null when the activity was
     * started without it.
     */
    private var jumpIntent: GeneralJumpIntent? = null

    /**
     * Any value other than TYPE_DEFAULT counts as shared, not only TYPE_SHARED: a firstInteger of
     * 2 also routes initData to loadDetailById.
     */
    private fun isSharedType(): Boolean = detailType != TYPE_DEFAULT
    private var detailType: Int = TYPE_DEFAULT

    private fun loadDetailByGoodsKey() {
        // The key pairs the intent's firstString with firstLong, falling back to -1 when there is
        // no id, while loadDetailById falls back to 0.
        val key = CpsGoodsDetailUseCase.CpsGoodsDetailRequest(
            nullToEmpty(jumpIntent?.firstString),
            jumpIntent?.firstLong ?: -1L
        )
        // Observing with this activity as owner ties the observer to the activity lifecycle, so it
        // stops receiving results after destruction.
        detailViewModel.loadCpsDetail(key).observe(this, CpsGoodsDetailObserver2(this))
    }

    private fun loadDetailById() {
        detailViewModel.loadCpsDetailById(jumpIntent?.firstLong ?: 0L)
            .observe(this, CpsDetailObserver(this))
    }


    @SuppressLint("InflateParams")
    fun addBuyButton() {
        // MATCH_PARENT on both axes makes the single button fill the bottom container.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val buyTV = TextView(this).apply {
            // This id is what onClickSafe matches to open the intercept page and log a goods_buy
            // event.
            id = R.id.view_id_for_tlj_buy// 立刻购买
            text = getString(R.string.buy_now)
            setTextSize(18f)
            gravity = Gravity.CENTER
            background = getDrawable(R.drawable.bg_ff350_ff1673)
            setTextColor(Color.WHITE)
            typeface = Typeface.DEFAULT_BOLD
            this.layoutParams = layoutParams
            setOnClickListener(this@CpsGoodsDetailActivity)
        }
        bottomLayoutContainer.addView(buyTV)
    }

    // 处理推荐
    private fun handleRecommendClick() {

        // Case trace: recommendAbleStatus 1 with recommendStatus 0 opens the recommendation sheet;
        // recommendAbleStatus exactly 0 shows tipsSentence; every other case, including status 1/1
        // or no goodsDetail at all, shows recommendSentence.
        if (goodsDetail?.recommendAO?.recommendAbleStatus == 1 &&
            goodsDetail?.recommendAO?.recommendStatus == 0
        ) {
            // Only goodsId and platform are filled in the bean passed to the sheet; the other
            // fields are null or empty strings.
            val dialogFg = FindGoodsBottomSheetDialogFragment()
            dialogFg.show(
                this, FindGoodRecommendationBean(
                    null,
                    goodsDetail?.goodsId,
                    goodsDetail?.platform,
                    null,
                    null,
                    "",
                    ""
                )
            )
        } else {
            if (goodsDetail?.recommendAO?.recommendAbleStatus != 0) {
                showToast(nullToEmpty(goodsDetail?.recommendAO?.recommendSentence))
            } else {
                showToast(nullToEmpty(goodsDetail?.recommendAO?.tipsSentence))
            }
        }

    }

    private fun setupRecycler() {
        // One pool shared by the outer list and both RecommendGoodsOneAdapter instances below, so
        // the per-type caps set here apply to their views too.
        val recycledViewPool = RecyclerView.RecycledViewPool()
        recyclerView.setRecycledViewPool(recycledViewPool)
        // 按条目类型限制缓存数量
        recycledViewPool.setMaxRecycledViews(2, 1)

        recycledViewPool.setMaxRecycledViews(11, 1)
        recycledViewPool.setMaxRecycledViews(12, 1)
        recycledViewPool.setMaxRecycledViews(13, 1)
        recycledViewPool.setMaxRecycledViews(14, 1)
        recycledViewPool.setMaxRecycledViews(15, 1)
        recycledViewPool.setMaxRecycledViews(16, 1)
        recycledViewPool.setMaxRecycledViews(17, 10)

        recycledViewPool.setMaxRecycledViews(21, 2)
        recycledViewPool.setMaxRecycledViews(22, 20)

        val virtualLayoutManager =
            VirtualLayoutManager(this)
        virtualLayoutManager.setLayoutViewFactory(ImageLayoutViewFactory)
        // With this flag the layout manager recycles its children when detached from the window,
        // returning them to the shared pool.
        virtualLayoutManager.setRecycleChildrenOnDetach(true)
        recyclerView.layoutManager = virtualLayoutManager

        virtualAdapter = VirtualAdapter(virtualLayoutManager)
        recyclerView.adapter = virtualAdapter


        // The order of add calls below is the order sections appear on screen; lookups elsewhere
        // go by adapter type, so reordering changes layout only.
        adapterList = ArrayList()
        val cpsDetailTopBannerTBAdapter = DetailTopBannerTbAdapter()
        adapterList.add(cpsDetailTopBannerTBAdapter)

        val cpsTitlePriceItemAdapter =
            CpsTitlePriceItemAdapter()
        adapterList.add(cpsTitlePriceItemAdapter)
        // couponItem
        val couponItemAdapter = CpsCouponItemAdapter()
        // The coupon, VIP and shop adapters report taps through onChildClick, where the adapter
        // type selects the action.
        couponItemAdapter.setListener(this)
        adapterList.add(couponItemAdapter)
        // upgradeVip
        val upgradeVipItemAdapter = CpsUpgradeVipItemAdapter()
        upgradeVipItemAdapter.setListener(this)
        adapterList.add(upgradeVipItemAdapter)
        // recommendedItem
        adapterList.add(CpsRecommendedItemAdapter())
        // additionalInfo
        adapterList.add(CpsAdditionalInfoItemAdapter())

        // 相似商品
        val oneAdapter = RecommendGoodsOneAdapter(0, recycledViewPool)
        oneAdapter.listener = this
        adapterList.add(oneAdapter)

        // 热销商品
        val oneAdapter2 = RecommendGoodsOneAdapter(1,    recycledViewPool)
        oneAdapter2.listener = this
        adapterList.add(oneAdapter2)

        // 商家信息
        val shopItemAdapter = CpsGoodsShopItemAdapter()
        shopItemAdapter.setListener(this)
        adapterList.add(shopItemAdapter)
        // 图文内容
        adapterList.add(CpsGoodsGraphicItemAdapter())

        virtualAdapter.setAdapters(adapterList)
        // The page is a fixed set of sections, so load-more is turned off.
        virtualAdapter.setEnableLoadMore(false)
    }

    private fun openInterceptPage() {
        // Builds a fresh intent with secondInteger 1 and only the goods id, unlike the bottom buy
        // buttons, which forward the original jumpIntent unchanged.
        CpsGoodsInterceptActivity.start(this, GeneralJumpIntent(secondInteger = 1, firstLong = jumpIntent?.firstLong))
    }

    private fun updateRecommendedViews() {
        // 已经推荐
        if (goodsDetail?.recommendAO?.recommendStatus == 1) {
            findViewById<TextView>(R.id.recommendThisGoodCps)?.setCompoundDrawable(
                1,
                getDrawableById(R.drawable.ic_recommened_good)
            )
            findViewById<TextView>(R.id.recommendThisGoodCps)?.text =
                getString(R.string.goods_recommended)
            findViewById<TextView>(R.id.recommendThisGoodPdd)?.setCompoundDrawable(
                1,
                getDrawableById(R.drawable.ic_recommened_good)
            )
            findViewById<TextView>(R.id.recommendThisGoodPdd)?.text =
                getString(R.string.goods_recommended)
        }
    }

    private fun collectGoods(view: Int) {
        // Without a loaded detail the request uses goods id -1; the clicked button id is handed to
        // FavoritesObserver along with the activity.
        val goodsId = goodsDetail?.goodsId ?: -1L
        collectGoodsViewModel.getFavoritesStatus(goodsId, nullToEmpty(goodsDetail?.platform))
            .observe(this, FavoritesObserver(this, view))
    }

    @SuppressLint("SetTextI18n")
    fun showErrorView(errorMsg: String? = null) {

        // A ViewStub can be inflated only once, so later calls flip the existing view's visibility
        // rather than inflating again.
        if (errorView != null) {
            errorView?.toggleVisibility()
            return
        }

        errorView = findViewById<ViewStub>(R.id.detailErrorView).inflate()
        var errorText: TextView? = null
        if (errorView != null) {
            errorText = errorView!!.findViewById(R.id.emptyText)
        }

        // A null or empty message keeps the layout's own text.
        if (!errorMsg.isNullOrEmpty() && errorText != null) {
            errorText.text = errorMsg
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_detail_tb
    }

    override fun createViewModel(): ViewModel? {
        // Returns null because this page uses createViewModels to supply its two view models.
        return null
    }

    override fun createViewModels(): MutableList<ViewModel> {
        val viewModels = mutableListOf<ViewModel>()
        // ViewModelProvider scoped to this activity returns the same instances across
        // configuration changes; initData and collectGoods rely on both lateinit fields being
        // assigned here first.
        detailViewModel = ViewModelProvider(this).get(CpsGoodsDetailViewModel::class.java)
        viewModels.add(detailViewModel)
        collectGoodsViewModel = ViewModelProvider(this).get(CollectGoodsVM::class.java)
        viewModels.add(collectGoodsViewModel)
        return viewModels
    }

    override fun onClickSafe(view: View?) {
        when (view?.id) {
            R.id.back -> onBackPressed()
            // 分享
            R.id.cpsGoodsDetailShare -> {
                // Both share buttons open the share page with firstInteger 1 and the item's
                // platform and id; nothing happens while goodsDetail is still null.
                goodsDetail?.let { detail ->
                    CreateShareActivity.start(
                        this@CpsGoodsDetailActivity,
                        GeneralJumpIntent(firstInteger = 1, firstString = detail.platform, firstLong = detail.goodsId)
                    )
                    // The label joins platform and id with an underscore; a goodsId of 42 gives a
                    // label ending in _42.
                    Analytics2.getInstance().track(this, "goods_share", "${detail.platform}_${detail.goodsId}")
                }
            }
            R.id.view_id_for_tlj_buy -> {
                openInterceptPage()
                // Kotlin renders null in string templates as "null", so with no jumpIntent this
                // label is "null_null".
                Analytics2.getInstance().track(this, "goods_buy", "${jumpIntent?.firstString}_${jumpIntent?.firstLong}")
            }
            // 底部分享按钮
            R.id.cpsGoodsShareMoney -> {
                goodsDetail?.let { detail ->
                    CreateShareActivity.start(
                        this@CpsGoodsDetailActivity,
                        GeneralJumpIntent(firstInteger = 1, firstString = detail.platform, firstLong = detail.goodsId)
                    )
                    Analytics2.getInstance().track(this, "goods_share", "${detail.platform}_${detail.goodsId}")
                }
            }
            R.id.cpsGoodsBuyMoney,
                // 底部购买
            R.id.byWithOutShare  -> {

                // The buy buttons forward the original intent, so the intercept page sees the same
                // platform, id and type this page was opened with.
                jumpIntent?.let {
                    CpsGoodsInterceptActivity.start(this@CpsGoodsDetailActivity, it)
                }
            }
            R.id.recommendThisGoodCps,
            R.id.recommendThisGoodPdd
            -> handleRecommendClick()
            R.id.addToFavoritesPdd,
            R.id.addToFavoritesCps
            ->
                // 收藏
                collectGoods(view.id)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate and unregistered in onDestroy, so RecommendFinishEvent
        // is only delivered while the activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 已推荐状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecommendFinish(event: RecommendFinishEvent) {
        // Marking the cached detail recommended also changes handleRecommendClick: with
        // recommendStatus 1 it shows a toast instead of the sheet. If goodsDetail is null, only
        // the view refresh runs, and it changes nothing.
        goodsDetail?.recommendAO?.recommendStatus = 1
        updateRecommendedViews()
    }

    override fun initData() {
        // initData depends on detailType already being read from the intent in initViews.
        if (isSharedType()) {
            loadDetailById()
        } else {
            loadDetailByGoodsKey()
        }

    }

    /**
     * Loaded item; null until assigned, so every reader in this class uses safe calls.
     */
    var goodsDetail: CpsGoodsDetailBean? = null

    fun addPddBottomBar(bean: CpsGoodsDetailBean) {
        // 添加底部布局
        val inflate = LayoutInflater.from(this)
            .inflate(
                R.layout.goods_detail_bottom_for_pdd,
                bottomLayoutContainer,
                false
            ) as LinearLayout
        // Inflated with attachToRoot false and then added, so the container's layout params apply;
        // it must be attached before updateRecommendedViews, which finds the buttons through the
        // activity's findViewById.
        bottomLayoutContainer?.addView(inflate)
        // 收藏
        val addToFavorites = inflate.findViewById<TextView>(R.id.addToFavoritesPdd)

        // 推荐好货
        val recommendGood = inflate.findViewById<TextView>(R.id.recommendThisGoodPdd)

        // 购买文字
        val buyFgound = inflate.findViewById<TextView>(R.id.byWithOutShare)
        // The goods_buy_save_money format string receives saveAmount as its single argument.
        buyFgound.text = String.format(
            getString(R.string.goods_buy_save_money),
            nullToEmpty(bean.saveAmount)
        )
        buyFgound.setOnClickListener(this)
        recommendGood.setOnClickListener(this)
        addToFavorites.setOnClickListener(this)

        updateRecommendedViews()
        // A null collectionAO leaves the favorite button as laid out.
        updateFavoriteView(addToFavorites, bean.collectionAO)

    }

    fun showGraphics(bean: CpsGoodsDetailBean) {
        val smallImages = bean.smallImages
        // A null or empty image list leaves the banner unchanged.
        if (!smallImages.isNullOrEmpty()) {
            val banners = mutableListOf<GeneralAdsBean>()
            smallImages.forEach {
                // Each small image URL becomes one banner entry captioned with coinTitle; the
                // other fields stay null.
                val banner = GeneralAdsBean(null, null, bean.coinTitle, null, it, null, null, null, null)
                banners.add(banner)
            }
            val adapters = ArrayList<DetailTopBannerTbAdapter>()
            adapterList.forEach {
                if (it is DetailTopBannerTbAdapter) {
                    adapters.add(it)
                }
            }
            // Only the first banner adapter is updated, and nothing happens if none was
            // registered.
            val orEmpty = adapters.firstOrNull()
            orEmpty?.setBanners(banners)
        }
    }

    override fun onGoodsClick(
        position: Int,
        goods: GeneralGoodsBean,
        adapter: RecyclerView.Adapter<*>
    ) {
        // Opens the tapped recommended item with its platform, JD coupon URL and id, both integer
        // flags set to 0.
        NavigationHelper.openGeneralJump(
            this,
            GeneralJumpIntent(
                firstInteger = 0,
                secondInteger = 0,
                firstString = goods.platform,
                secondString = goods.couponUrlForJd,
                firstLong = goods.goodsId
            )
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // titleBar makes ImmersionBar offset the toolbar by the status bar height so it sits below
        // a dark-font status bar.
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarDarkFont(true)
            .init()

        val params = topMaskView.layoutParams as ViewGroup.MarginLayoutParams
        // The mask grows by the status bar height to cover the area the toolbar was pushed down
        // by; a 56 px mask with a 24 px status bar becomes 80 px.
        params.height = params.height + ImmersionBar.getStatusBarHeight(this)
        topMaskView.layoutParams = params

        jumpIntent = intent.getParcelableExtra(CPS_KEY)
        // A missing intent or firstInteger yields 0, the same as TYPE_DEFAULT.
        detailType = jumpIntent?.firstInteger?:0

        setupRecycler()
        back.setOnClickListener(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun bindDetailItems(bean: CpsGoodsDetailBean, error: Boolean = false) {
        // With error set, the VIP and both recommendation lists are skipped, but the introduction,
        // extra info, shop and graphics sections below are still bound.
        if (!error) {
            adapterList.filterIsInstance<CpsUpgradeVipItemAdapter>().firstOrNull()
                ?.setGoodsDetail(bean)
            val similarListTemp = bean.similarList
            // Only an ArrayList is accepted; its elements are cast unchecked to GeneralGoodsBean,
            // and any other list type leaves that section untouched.
            if (similarListTemp is ArrayList<*>) {
                val similarGoods = similarListTemp as ArrayList<GeneralGoodsBean>
                val similarRecommendItemAdapter =
                    adapterList.filterIsInstance<RecommendGoodsOneAdapter>().firstOrNull { it.recommendType == 0 }
                similarRecommendItemAdapter?.setGoods(
                    similarGoods
                )
            }

            val saleHotListTmp = bean.saleHotList
            if (saleHotListTmp is ArrayList<*>) {
                val saleHotGoods = saleHotListTmp as ArrayList<GeneralGoodsBean>
                val hotRecommendItemAdapter =
                    adapterList.filterIsInstance<RecommendGoodsOneAdapter>().firstOrNull { it.recommendType == 1 }
                hotRecommendItemAdapter?.setGoods(saleHotGoods)
            }
        }
            // recommended introduction
            adapterList.filterIsInstance<CpsRecommendedItemAdapter>().firstOrNull()
                ?.setRecommendText(nullToEmpty(bean.introduction))
            // add optional message
            adapterList.filterIsInstance<CpsAdditionalInfoItemAdapter>().firstOrNull()
                ?.setGoodsDetail(bean)
            // The shop section gets the whole detail bean, as the VIP and extra-info sections do.
            adapterList.filterIsInstance<CpsGoodsShopItemAdapter>().firstOrNull()
                ?.setGoodsDetail(bean)
            // show graphics
            val smallImages = bean.smallImages
            // Each image URL becomes a graphic entry with its other two fields null; the same
            // smallImages list also feeds the top banner in showGraphics.
            if (!smallImages.isNullOrEmpty()) {
                val graphicList: MutableList<TaoBaoGraphicDetail> =
                    mutableListOf<TaoBaoGraphicDetail>()
                smallImages.forEach { url ->
                    graphicList.add(TaoBaoGraphicDetail(url, null, null))
                }
                adapterList.filterIsInstance<CpsGoodsGraphicItemAdapter>().firstOrNull()
                    ?.setNewData(graphicList)
            }
    }

    /**
     * 添加 CPS 底部区域
     */
    fun addCpsBottomBar(bean: CpsGoodsDetailBean) {
        // 添加底部布局
        val inflate = LayoutInflater.from(this).inflate(
            R.layout.goods_detail_bottom_for_cps,
            bottomLayoutContainer,
            false
        ) as LinearLayout
        // Attached before updateRecommendedViews runs, for the same findViewById reason as in
        // addPddBottomBar.
        bottomLayoutContainer?.addView(inflate)

        val addToFavoritesCps = inflate.findViewById<TextView>(R.id.addToFavoritesCps)
        val recommendThisGoodCps = inflate.findViewById<TextView>(R.id.recommendThisGoodCps)
        val cpsGoodsShareMoney = inflate.findViewById<TextView>(R.id.cpsGoodsShareMoney)
        val cpsGoodsBuyMoney = inflate.findViewById<TextView>(R.id.cpsGoodsBuyMoney)
        // SpanUtils builds the label from three pieces: the label text and currency sign at 14 dp,
        // then the share amount at 18 dp, all bold. The true second argument to setFontSize means
        // dp units.
        SpanUtils.with(cpsGoodsShareMoney)
            .append(getString(R.string.goods_share_earn_money_n))
            .setFontSize(14, true)
            .setBold()
            .append(getString(R.string.rmb))
            .setFontSize(14, true)
            .setBold()
            .append(nullToEmpty(bean.shareTkmoney))
            .setFontSize(18, true)
            .setBold()
            .create()

        // Same span layout as the share button, showing saveAmount instead of shareTkmoney.
        SpanUtils.with(cpsGoodsBuyMoney)
            .append(getString(R.string.goods_buy_save_money_n))
            .setFontSize(14, true)
            .setBold()
            .append(getString(R.string.rmb))
            .setFontSize(14, true)
            .setBold()
            .append(nullToEmpty(bean.saveAmount))
            .setFontSize(18, true)
            .setBold()
            .create()

        cpsGoodsShareMoney.setOnClickListener(this)
        cpsGoodsBuyMoney.setOnClickListener(this)
        recommendThisGoodCps.setOnClickListener(this)
        addToFavoritesCps.setOnClickListener(this)

        updateRecommendedViews()
        updateFavoriteView(addToFavoritesCps, bean.collectionAO)

        val cpcDetailShare = findViewById<ImageView>(R.id.cpsGoodsDetailShare)
        // Flips the top share icon's visibility and routes its clicks to the same share branch in
        // onClickSafe as the bottom share button.
        cpcDetailShare?.toggleVisibility()
        cpcDetailShare?.setOnClickListener(this)
    }

    fun updateFavoriteView(view: TextView?, bean: FavoritesStatusBean?) {
        if (bean != null) {
            // collectStatus 1 shows the solid icon and collected text; any other value shows the
            // stroke icon; a null bean leaves the view as it is.
            if (1 == bean.collectStatus) {
                view?.setCompoundDrawable(1, getDrawableById(R.drawable.ic_favorites_solid))
                view?.text = getString(R.string.goods_collected)
            } else {
                view?.setCompoundDrawable(1, getDrawableById(R.drawable.ic_favorites_stroke))
                view?.text = getString(R.string.goods_add_to_favorites)
            }
        }
    }

    override fun onChildClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        when (adapter) {
            is CpsCouponItemAdapter -> {
                // Shared pages go through openInterceptPage with only the goods id; default pages
                // forward the original intent. Both cases log goods_getcoupon.
                if (isSharedType()) {
                    openInterceptPage()
                } else {
                    jumpIntent?.let {
                        CpsGoodsInterceptActivity.start(this, it)
                    }
                }
                Analytics2.getInstance().track(this, "goods_getcoupon", "${jumpIntent?.firstString}_${jumpIntent?.firstLong}")
            }
            is CpsGoodsShopItemAdapter -> {
            }
            is CpsUpgradeVipItemAdapter -> {
                // Removing this activity's observers before observing again stops repeated taps
                // from stacking several CategoryLinkObservers on the same LiveData.
                Analytics.getInstance().categoryLinkLiveData.removeObservers(this)
                Analytics.getInstance().categoryLinkLiveData.observe(
                    this,
                    CategoryLinkObserver(this)
                )
                Analytics2.getInstance().track(this, "upgrade", "${jumpIntent?.firstString}_${jumpIntent?.firstLong}")
            }
        }
    }

    companion object {
        const val TYPE_SHARED = 1
        const val TYPE_DEFAULT = 0

        /**
         * Extra key under which start() stores the GeneralJumpIntent and initViews reads it back.
         */
        private const val CPS_KEY = "cpsggi"

        fun start(context: Context, generalIntent: GeneralJumpIntent) {
            // Logged-out users are sent to the login screen instead, and no tracking event is
            // sent.
            if(!AccountManager.isLoggedIn()) {
                AuthActivity.launch(context)
                return
            }

            // The page-view event uses the same platform_id label format as the other events in
            // this class.
            Analytics2.getInstance().track(context, "goods_Detail_Pages", "${generalIntent.firstString}_${generalIntent.firstLong}")

            val intent = Intent(context, CpsGoodsDetailActivity::class.java)
            intent.putExtra(CPS_KEY, generalIntent)
            context.startActivity(intent)
        }
    }
}
