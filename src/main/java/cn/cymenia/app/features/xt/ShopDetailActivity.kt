/*
 * Shows one shop's page: its details, a paged and sortable list of its goods, and buttons for
 * following, sharing and navigation. initViews reads the shop id from the intent, builds the
 * reusable goods request, the adapter and the filter bar, and initData then starts the detail and
 * first-page loads. Every load goes through XtShopVM, and the returned LiveData is observed by
 * helper observer classes that receive this activity. Filter choices change sortType and reload
 * from the first page, while scrolling to the end asks for the next page. Sharing fetches share
 * data first and then opens a WeChat mini program share through the Umeng SDK.
 */
package cn.cymenia.app.features.xt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.rensatix.app.FilterStyles
import cn.rensatix.app.RefreshListener
import cn.rensatix.app.ShareGoodsUseCase
import cn.rensatix.app.GoodsShareObserver
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.ShopDetailObserver
import cn.rensatix.app.ShopDetailStatusObserver
import cn.rensatix.app.ShopGoodsObserver
import cn.rensatix.app.XtGoodsListUseCase
import cn.rensatix.app.getColorById
import cn.rensatix.app.orEmptyText
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.app.features.xt.adapter.XtShopAdapter
import cn.cymenia.app.features.xt.viewmodel.XtShopVM
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.widget.CheckableImageButton
import cn.cymenia.app.widget.filter.FilterView2
import cn.cymenia.domin.bean.goods.GoodsShareBean
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.qiyukf.unicorn.api.ConsultSource
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin

import me.jessyan.peach.shop.R

class ShopDetailActivity : BaseViewModelActivity(),
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener,
    FilterView2.OnFilterConditionSelectListener {

    companion object {
        /**
         * Intent key written by start and read back in initViews, so both must use this constant.
         */
        const val EXTRA_SHOP_ID = "xtgshid"

        /**
         * Puts the id in as a Long, which matches the getLongExtra call in initViews.
         */
        fun start(context: Context, shopId: Long) = context.startActivity(Intent(context, ShopDetailActivity::class.java).apply {
            putExtra(EXTRA_SHOP_ID, shopId)
        })
    }

    /**
     * Stays -1 until initViews reads the extra, and it is also -1 when the extra is absent.
     */
    private var shopId = -1L
    /**
     * The sort sent with every goods request; only onConditionSelected changes it.
     */
    private var sortType = "DEFAULT"

    private lateinit var mShopVM: XtShopVM
    internal lateinit var mAdapter: XtShopAdapter
    /**
     * lateinit, so loadGoods throws UninitializedPropertyAccessException if it runs before
     * initViews has assigned it.
     */
    private lateinit var mGoodsListReq: XtGoodsListUseCase.XtGoodsListReq
    internal var emptyView: View? = null

    override fun getLayoutId(): Int = cn.cymenia.app.R.layout.activity_shop_detail


    /**
     * Returns no single view model, because createViewModels supplies this screen's one.
     */
    override fun createViewModel(): ViewModel? = null

    /**
     * 列表ViewModel
     */
    override fun createViewModels(): List<ViewModel> {
        return mutableListOf<ViewModel>().apply {
            // Scoped to this activity, so the same XtShopVM instance survives configuration
            // changes. It is stored in mShopVM as well as added to the list.
            mShopVM = ViewModelProvider(this@ShopDetailActivity).get(XtShopVM::class.java)
            add(mShopVM)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the Umeng share API so it can see what happened after
        // shareMiniProgram hands off to WeChat.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.topBarBack -> onBackPressed()
            // Finishes every other open activity except MainActivity, returning the user to the
            // home screen.
            R.id.goBackToHome -> ActivityUtils.finishOtherActivities(MainActivity::class.java)
            R.id.xtSearch -> startActivity(Intent(this, SearchActivity::class.java))
            // Each id registered for clicks in initViews has a branch in this when.
            R.id.shopFollowed -> observeShopName()//关注店铺或取消关注
            R.id.shopService -> openService()
            R.id.shopShare -> shareShop()
        }
    }

    private fun observeShopName() {
        mShopVM.loadShopName(shopId).observe(this, ShopDetailStatusObserver(this))
    }

    /**
     * 打开客服
     */
    private fun openService() {
        ConsultSource(ShopDetailActivity::class.java.simpleName, "店铺详情", "")
    }

    private fun shareShop() {
        // The result goes to GoodsShareObserver, which is handed a reference to shareMiniProgram,
        // the method that takes the resulting GoodsShareBean.
        ShareGoodsUseCase(ServiceProvider2.provideOrderApi())
            .execute(ShareGoodsUseCase.ShareRequest(shopId, 5, 3), GoodsShareObserver(mShopVM, ::shareMiniProgram))
    }

    internal fun observeShopDetail() {
        mShopVM.loadShopDetail(shopId).observe(this, ShopDetailObserver(this))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter?.data?.get(position) as? XtGoodsListBean)?.let {
            it.id?.let { id ->
                XtGoodsDetailActivity.start(this, id)
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Not a refresh but a load-more, so the view model receives the flags (false, true).
        loadGoods(false, true)
    }

    override fun initData() {
        observeShopDetail()
        // The first goods load is a refresh, the same as choosing a filter.
        loadGoods(true, false)
    }

    private fun loadGoods(isRefresh: Boolean, isLoadMore: Boolean) {
        // The same request object is reused, so the shop id and the current sort are written into
        // it before every load.
        mGoodsListReq.apply {
            storeId = shopId
            sortType = this@ShopDetailActivity.sortType
        }
        mShopVM.loadShopGoods(mGoodsListReq, isRefresh, isLoadMore)
            .observe(this, ShopGoodsObserver(this, isRefresh, isLoadMore))
    }

    /**
     * 微信小程序分享
     */
    private fun shareMiniProgram(bean: GoodsShareBean) {
        // If miniCompatibleUrl is empty after orEmptyText, a single space is passed to UMMin
        // instead.
        val min = if (bean.miniCompatibleUrl.orEmptyText().isEmpty()) {
            UMMin(" ")
        } else {
            UMMin(bean.miniCompatibleUrl)
        }
        min.setUserName(bean.miniOriginalId)
        min.setTitle(bean.miniTitle)
        min.setPath(bean.miniUrl)
        min.setDescription(bean.miniDesc)
        min.setThumb(UMImage(this, bean.miniPhoto))
        if ("https://backend.example/api/" != "https://backend.example/api/") {
            Config.setMiniPreView()
        }
        // Shares only to the WEIXIN platform.
        val shareAction = ShareAction(this).withMedia(min).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(null)
        shareAction.share()
    }

    override fun onConditionSelected(filterItem: FilterView2.FilterConditionItem) {
        // Matches on the label text, so this array and the items built in initViews must keep the
        // same order. An array with fewer than four entries makes the indexing throw.
        val filters = StringUtils.getStringArray(cn.cymenia.app.R.array.shop_filter_conditions)
        when (filterItem.content) {
            filters[0] -> {
                sortType = "DEFAULT"
                loadGoods(true, false)
            }
            filters[1] -> {
                // A status of 1 picks ascending order; any other code picks descending. Each
                // choice reloads the list from the start.
                sortType = if (1 == filterItem.status) "SOLD_ASC" else "SOLD_DESC"
                loadGoods(true, false)
            }
            filters[2] -> {
                // Same status rule as the sold branch. For example, status 1 gives INCOME_ASC, and
                // then the list refreshes from the start.
                sortType = if (1 == filterItem.status) "INCOME_ASC" else "INCOME_DESC"
                loadGoods(true, false)
            }
           filters[3] -> {
                // Price follows the same rule: status 1 gives PRICE_ASC, and any other status
                // gives PRICE_DESC.
                sortType = if (1 == filterItem.status) "PRICE_ASC" else "PRICE_DESC"
                loadGoods(true, false)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Binds the status bar placeholder view and sets the status bar alpha to 0.7.
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(cn.cymenia.app.R.id.statusBarView))
            .statusBarAlpha(0.7f) //状态栏透明度
            .init()
        findViewById<SwipeRefreshLayout>(cn.cymenia.app.R.id.swipeRefresh).setOnRefreshListener(RefreshListener(this))
        findViewById<CheckableImageButton>(cn.cymenia.app.R.id.shopFollowed)?.setOnClickListener(this)
        findViewById<ImageView>(cn.cymenia.app.R.id.topBarBack)?.setOnClickListener(this)
        findViewById<TextView>(cn.cymenia.app.R.id.goBackToHome)?.setOnClickListener(this)
        findViewById<TextView>(cn.cymenia.app.R.id.shopShare)?.setOnClickListener(this)
        findViewById<TextView>(cn.cymenia.app.R.id.shopService)?.setOnClickListener(this)
        findViewById<QMUIRoundFrameLayout>(cn.cymenia.app.R.id.xtSearch).setOnClickListener(this)

        val filters = StringUtils.getStringArray(cn.cymenia.app.R.array.shop_filter_conditions)
        // The first item uses normalType and the other three use sortableType with ascending and
        // descending icons. The three sortable items match the three branches in
        // onConditionSelected that read status.
        findViewById<FilterView2>(cn.cymenia.app.R.id.goodsFilter)?.apply {
            setFilterConditions(
                arrayListOf(
                    FilterView2.FilterConditionItem(filters[0], 8, FilterStyles.normalType(), true,
                        16f,
                        getColorById(cn.cymenia.app.R.color.colorWhite), getColorById(cn.cymenia.app.R.color.colorPrimary),
                        bgNormal = cn.cymenia.app.R.drawable.product_filter_trans, bgSelect = cn.cymenia.app.R.drawable.shape_round_white),
                    FilterView2.FilterConditionItem(filters[1], 4, FilterStyles.sortableType(),
                        textSize = 16f,
                        textColorNormal = getColorById(cn.cymenia.app.R.color.colorWhite), textColorSelect = getColorById(cn.cymenia.app.R.color.colorPrimary),
                        iconDefault = cn.cymenia.app.R.drawable.ic_filter_default_white,
                        iconAsc = cn.cymenia.app.R.drawable.ic_filter_asc_red, iconDesDef = cn.cymenia.app.R.drawable.ic_filter_des_red,
                        bgNormal = cn.cymenia.app.R.drawable.product_filter_trans, bgSelect = cn.cymenia.app.R.drawable.shape_round_white),
                    FilterView2.FilterConditionItem(filters[2], 4, FilterStyles.sortableType(),
                        textSize = 16f,
                        textColorNormal = getColorById(cn.cymenia.app.R.color.colorWhite), textColorSelect = getColorById(cn.cymenia.app.R.color.colorPrimary),
                        iconDefault = cn.cymenia.app.R.drawable.ic_filter_default_white,
                        iconAsc = cn.cymenia.app.R.drawable.ic_filter_asc_red, iconDesDef = cn.cymenia.app.R.drawable.ic_filter_des_red,
                        bgNormal = cn.cymenia.app.R.drawable.product_filter_trans, bgSelect = cn.cymenia.app.R.drawable.shape_round_white),
                    FilterView2.FilterConditionItem(filters[3], 4, FilterStyles.sortableType(),
                        textSize = 16f,
                        textColorNormal = getColorById(cn.cymenia.app.R.color.colorWhite), textColorSelect = getColorById(cn.cymenia.app.R.color.colorPrimary),
                        iconDefault = cn.cymenia.app.R.drawable.ic_filter_default_white,
                        iconAsc = cn.cymenia.app.R.drawable.ic_filter_asc_red, iconDesDef = cn.cymenia.app.R.drawable.ic_filter_des_red,
                        bgNormal = cn.cymenia.app.R.drawable.product_filter_trans, bgSelect = cn.cymenia.app.R.drawable.shape_round_white)
                )
            )
        }?.setOnFilterConditionSelectListener(this)
        // Read after the filter setup but before the request and adapter are built, which both
        // depend on it.
        shopId = intent.getLongExtra(EXTRA_SHOP_ID, -1L)

        // The request starts with DEFAULT sort, the same as the initial sortType, and with this
        // shop's id.
        mGoodsListReq = XtGoodsListUseCase.XtGoodsListReq(null, "DEFAULT", null, shopId)
        val inflater = layoutInflater
        val recyclerView = findViewById<RecyclerView>(cn.cymenia.app.R.id.recyclerView)
        // Inflated with the list's parent but not attached to it, so its layout params resolve
        // while the view stays detached until it is used.
        emptyView = inflater.inflate(cn.cymenia.app.R.layout.item_empty, recyclerView.parent as ViewGroup, false)
        mAdapter = XtShopAdapter().apply {
            // Load-more callbacks go to onLoadMoreRequested, and item taps go to onItemClick.
            setOnLoadMoreListener(this@ShopDetailActivity, recyclerView)
            setOnItemClickListener(this@ShopDetailActivity)
        }
        recyclerView.adapter = mAdapter
    }

}
