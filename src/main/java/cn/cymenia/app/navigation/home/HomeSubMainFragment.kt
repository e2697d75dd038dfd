/*
 * Builds and runs a home feed screen: each time it becomes visible it registers for EventBus
 * events, sets up a RecyclerView driven by a VirtualLayoutManager and seven delegate adapters, and
 * asks HomeMiddleViewModel for the home data. That data comes back through HomeDataObserver, and
 * bindHomeData spreads a HomeMiddleBean over the adapters, each found by its type, then sets up
 * the popup ad, the floating side ad, the login bar and the notice. Paging goes through
 * onLoadMoreRequested and requestHomeData, which pass the shared pagingParams to the view model.
 * Several pieces of state are shared between methods: resumed, popAds, sideAds and
 * floatActOffset/floatActVisible. Both middleViewModel and adapterList are lateinit, so
 * initImmersionBar and setupRecyclerView must run before any loading or binding.
 */
package cn.cymenia.app.navigation.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.AccountManager
import cn.rensatix.app.AdCallback
import cn.rensatix.app.AdsClickListener
import cn.rensatix.app.AdsPopEvent
import cn.rensatix.app.AdsPopTask
import cn.rensatix.app.Analytics
import cn.rensatix.app.Analytics2
import cn.rensatix.app.AppUpdateObserver
import cn.rensatix.app.HomeAdsItemClickListener
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.ErrorRetryClick
import cn.rensatix.app.FloatActClickListener
import cn.rensatix.app.FloatActLayoutListener
import cn.rensatix.app.GoodsClickListener
import cn.rensatix.app.GoodsConverter
import cn.rensatix.app.GoodsPageObserver
import cn.rensatix.app.HomeDataObserver
import cn.rensatix.app.HomeGoodsAdsLazy
import cn.rensatix.app.HomeRefreshListener2
import cn.rensatix.app.scrollListenerProvider
import cn.rensatix.app.HomeSubMainLazy
import cn.rensatix.app.HomeSubMainLazyInit
import cn.rensatix.app.ImageLayoutViewFactory
import com.bumptech.glide.Glide
import cn.rensatix.app.LoginManager
import cn.rensatix.app.NoticeCloseListener
import cn.rensatix.app.PagingBase
import cn.rensatix.app.PopupAdClick
import cn.rensatix.app.PopupCloseClick
import cn.rensatix.app.R
import cn.rensatix.app.RefreshDataTask
import cn.rensatix.app.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.TaskScheduler
import cn.rensatix.app.TreeObserverCallback
import cn.rensatix.app.hide
import cn.rensatix.app.invisible
import cn.rensatix.app.show
import cn.rensatix.app.showToastById
import cn.rensatix.app.toStr
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.navigation.home.main.HomeAdBannerAdapter
import cn.cymenia.app.navigation.home.main.HomeBannerAdapter
import cn.cymenia.app.navigation.home.main.HomeGoodsWithAdsAdapter
import cn.cymenia.app.navigation.home.main.channel.HomeChannelNewAdapter
import cn.cymenia.app.navigation.home.main.homeAds.DynamicAdsAdapter
import cn.cymenia.app.navigation.home.main.sale.FlashSaleAdapter
import cn.cymenia.app.navigation.home.main.video.HomeVideoGoodsAdapter
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.domin.improve.bean.DynamicAdSpaceBean
import cn.cymenia.domin.improve.bean.FlashSaleBean
import cn.cymenia.domin.improve.bean.FlashSaleTimeLineBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.HomeMiddleBean
import cn.cymenia.domin.improve.bean.TikTokBean

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.NetworkUtils

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_home_sub_main.*

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * @description 主页面
 */
class HomeSubMainFragment : BaseSupportFragment(), VirtualAdapter.OnLoadMoreListener {

    /**
     * Assigned only in initImmersionBar; loadHomeData and requestHomeData read it without a check.
     */
    private lateinit var middleViewModel: HomeMiddleViewModel
    /**
     * Cached result of inflating errorStub. A ViewStub can only be inflated once, so later calls
     * reuse this view.
     */
    internal var errorView: View? = null
    /**
     * Cached result of inflating bottomNoticeStub, kept for the same reason as errorView.
     */
    internal var noticeView: View? = null

    /**
     * One paging state object shared by the home-data load and the goods-page requests.
     */
    private val pagingParams: PagingBase = PagingBase()

    /**
     * Stays non-null after the first creation, which stops showPopupAd from building a second
     * dialog.
     */
    internal var popupDialog: CommonDialog? = null
    /**
     * True between onFragmentResume and onSupportInvisible; showPopupAd does nothing while it is
     * false.
     */
    private var resumed = false

    /**
     * Holds one adapter of each section type. The bind methods look adapters up by class, so the
     * order here sets the section order on screen but not which adapter gets which data.
     */
    internal lateinit var adapterList: MutableList<DelegateAdapter.Adapter<*>>
    internal lateinit var virtualAdapter: VirtualAdapter
    /**
     * Each of these lazy helpers is built from this fragment the first time it is read, which
     * happens in setupRecyclerView.
     */
    private val goodsAdsHelper: HomeAdsItemClickListener by lazy(HomeGoodsAdsLazy(this))
    private var popAds: GeneralAdsBean? = null
    internal var sideAds: GeneralAdsBean? = null
    private val flashSaleHelper: GoodsClickListener by lazy(HomeSubMainLazyInit(this))
    private val adsHelper: AdCallback by lazy(HomeSubMainLazy(this))
    private val scrollListener: RecyclerView.OnScrollListener by lazy(scrollListenerProvider)

    /**
     * Starts at -1 and is never assigned in this class. updateFloatAct uses twice this value as
     * the horizontal slide distance.
     */
    internal var floatActOffset: Int = -1
    internal var floatActVisible: Boolean = true

    /**
     * Calls reset on every adapter in adapterList that is a VirtualItemAdapter; the others are
     * left as they are.
     */
    private fun refreshVirtualItems() {
        adapterList.filterIsInstance<VirtualItemAdapter<*>>().forEach {
            it.reset()
        }
    }

    /**
     * Runs on every onSupportVisible. Each run builds a new view pool, layout manager,
     * VirtualAdapter and adapter list.
     */
    private fun setupRecyclerView() {
        val viewPool = RecyclerView.RecycledViewPool()
        homeRecyclerView.setRecycledViewPool(viewPool)
        // Sets the per-view-type limits on how many scrapped views the pool keeps. A later call
        // for the same type replaces the earlier one, so type 0 ends at 2 and type 4 ends at 10.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 3)
        viewPool.setMaxRecycledViews(2, 3)
        viewPool.setMaxRecycledViews(3, 3)
        viewPool.setMaxRecycledViews(4, 3)
        viewPool.setMaxRecycledViews(5, 3)
        viewPool.setMaxRecycledViews(0, 2)
        viewPool.setMaxRecycledViews(21, 1)
        viewPool.setMaxRecycledViews(22, 10)
        viewPool.setMaxRecycledViews(101, 1)
        viewPool.setMaxRecycledViews(102, 10)
        viewPool.setMaxRecycledViews(117, 20)
        viewPool.setMaxRecycledViews(4, 10)
        // If the fragment has no context, layoutManager is null and the RecyclerView gets no
        // layout manager.
        val layoutManager: VirtualLayoutManager? = context?.let { VirtualLayoutManager(it) }
        layoutManager?.setLayoutViewFactory(ImageLayoutViewFactory)
        // Makes the layout manager recycle its children when the RecyclerView is detached, so
        // their views go back to the pool.
        layoutManager?.setRecycleChildrenOnDetach(true)
        homeRecyclerView.layoutManager = layoutManager
        homeRecyclerView.addOnScrollListener(scrollListener)
        floatAct.viewTreeObserver.addOnGlobalLayoutListener(FloatActLayoutListener(this))
        virtualAdapter = VirtualAdapter(layoutManager)
        // The fragment itself receives the load-more callbacks fired by this RecyclerView.
        virtualAdapter.setOnLoadMoreListener(this, homeRecyclerView)
        homeRecyclerView.adapter = virtualAdapter
        adapterList = mutableListOf()
        adapterList.add(HomeChannelNewAdapter().apply {
            ad = adsHelper
        })
        adapterList.add(HomeBannerAdapter().apply {
            ad = adsHelper
        })
        adapterList.add(DynamicAdsAdapter().apply {
            ad = adsHelper
        })
        adapterList.add(HomeAdBannerAdapter().apply {
            ad = adsHelper
        })
        // The flash-sale and video adapters get the same view pool, so their views come from the
        // limits set above.
        adapterList.add(FlashSaleAdapter(viewPool).apply {
            setItemListener(flashSaleHelper)
        })
        adapterList.add(HomeVideoGoodsAdapter(viewPool).apply {
            setItemListener(flashSaleHelper)
        })
        adapterList.add(HomeGoodsWithAdsAdapter().apply {
            setOnItemChildClickListener(goodsAdsHelper)
        })
        // Load-more starts out disabled. The offline paths here disable it again; enabling it
        // depends on GoodsPageObserver.
        virtualAdapter.setAdapters(adapterList)
        virtualAdapter.setEnableLoadMore(false)
    }

    private fun observeAppUpdate() {
        Analytics.getInstance().updateLiveData().observe(this, AppUpdateObserver(this))
    }

    /**
     * Stops the refresh spinner and resets the virtual item adapters. After that it shows the
     * cached error view, or inflates it on first use and wires its text to ErrorRetryClick.
     */
    internal fun showErrorView() {
        swipeRefresh.isRefreshing = false
        refreshVirtualItems()
        if (errorView != null) {
            errorView?.show()
            return
        }
        // The double-bang calls throw if the fragment has no view or the layout has no errorStub.
        errorView = view!!.findViewById<ViewStub>(R.id.errorStub)!!.inflate()
        errorView?.findViewById<TextView>(
            me.jessyan.peach.shop.R.id.emptyText
        )?.let {
            it.text = getString(R.string.click_me_to_refresh_and_try)
            it.setOnClickListener(ErrorRetryClick(this))
        }
    }

    /**
     * Listens to the list's layout passes only when LoginManager says the guide should be shown;
     * otherwise it adds no listener.
     */
    private fun observeLayoutChange() {
        if (!LoginManager.getInstance().shouldShowGuide()) {
            return
        }
        homeRecyclerView.viewTreeObserver.apply {
            addOnGlobalLayoutListener(TreeObserverCallback(this@HomeSubMainFragment, this))
        }
    }

    /** 弹出广告
     */
    internal fun showPopupAd() {
        // Gives up if a dialog is already showing, if the fragment is not resumed, or if the guide
        // is pending.
        if (popupDialog?.isShowing == true || !resumed || LoginManager.getInstance().shouldShowGuide()) {
            return
        }
        // The ad is built at most once: it needs a popAds whose imageUrl passes
        // URLUtil.isValidUrl, and popupDialog must still be null.
        val ad = popAds ?: return
        if (!URLUtil.isValidUrl(ad.imageUrl) || popupDialog != null) {
            return
        }
        popupDialog = CommonDialog.Builder(context)
            .setContentView(R.layout.dialog_popup_ad)
            .setOnClickListener(R.id.closePopup, PopupCloseClick(this))
            .setOnClickListener(R.id.popupImage, PopupAdClick(this, ad))
            .create()
        // Loads the ad image with Glide into the dialog's popupImage view, if that view is
        // present.
        popupDialog?.findViewById<ImageView>(R.id.popupImage)?.apply {
            Glide.with(this).load(ad.imageUrl).into(this)
        }
    }

    /**
     * Resolves the fragment-scoped HomeMiddleViewModel, stores it in middleViewModel and also
     * returns it to the base class.
     */
    override fun initImmersionBar(): ViewModel? {
        return ViewModelProvider(this).get(HomeMiddleViewModel::class.java).also {
            middleViewModel = it
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        resumed = true
    }

    /**
     * Unregisters from EventBus before the view is torn down. The matching register call is in
     * onSupportVisible.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * When offline, it ends and disables load-more and shows the error view. Otherwise it asks for
     * the next goods page with reload false and loadMore true.
     */
    override fun onLoadMoreRequested() {
        if (!NetworkUtils.isConnected()) {
            showToastById(R.string.network_unavailable)
            virtualAdapter.loadMoreEnd()
            virtualAdapter.setEnableLoadMore(false)
            showErrorView()
            return
        }
        requestHomeData(
            reload = false, loadMore = true
        )
    }

    /**
     * Runs on the main thread. The refresh itself is handed to TaskScheduler and runs 50 ms later
     * in RefreshDataTask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: RefreshEvent) {
        TaskScheduler.getInstance().schedule(RefreshDataTask(this), 50, TimeUnit.MILLISECONDS)
    }

    /**
     * Runs on the main thread. The popup work is handed to TaskScheduler and runs 50 ms later in
     * AdsPopTask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showAdsPop(event: AdsPopEvent) {
        TaskScheduler.getInstance().schedule(AdsPopTask(this), 50, TimeUnit.MILLISECONDS)
    }

    /** 顶部广告banner
     */
    private fun bindTopBanner(list: List<GeneralAdsBean>?) {
        // Takes the first HomeBannerAdapter in adapterList; if there is none, the list is dropped.
        val adapter = adapterList.filterIsInstance<HomeBannerAdapter>().getOrNull(0)
        adapter?.setAds(list)
    }

    /**
     * Registers for events and then rebuilds the list, the listeners and the data. A refresh
     * spinner is shown until a load path turns it off.
     */
    override fun onSupportVisible(bundle: Bundle?) {
        super.onSupportVisible(bundle)
        EventBus.getDefault().register(this)
        swipeRefresh.isRefreshing = true
        swipeRefresh.setOnRefreshListener(HomeRefreshListener2(this))
        setupRecyclerView()
        observeLayoutChange()
        observeAppUpdate()
        loadHomeData()
        scrollToTop?.setOnClickListener(this)
    }

    /**
     * Clearing resumed here blocks any popup ad while the fragment is hidden.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        resumed = false
    }

    /** 底部广告banner
     */
    private fun bindBottomBanner(list: List<GeneralAdsBean>?) {
        // Takes the first HomeAdBannerAdapter; the bean's middleBanner list is passed in here.
        val adapter = adapterList.filterIsInstance<HomeAdBannerAdapter>().getOrNull(0)
        adapter?.setAds(list)
    }

    /** 首页数据加载
     */
    internal fun loadHomeData(isRefresh: Boolean = true) {
        if (!NetworkUtils.isConnected()) {
            showToastById(R.string.network_unavailable)
            swipeRefresh.isRefreshing = false
            showErrorView()
            virtualAdapter.setEnableLoadMore(false)
            return
        }
        // pagingParams is updated before the request starts, so the goods paging that follows
        // reads its state from this call.
        pagingParams.setPagingParams(true)
        middleViewModel.loadHomeMiddle().observe(this, HomeDataObserver(this, isRefresh))
    }

    /**
     * The homeLogin and closeLoginTips branches only fire while updateLoginButton has this
     * fragment set as their listener.
     */
    override fun onClickView(v: View) {
        when (v.id) {
            me.jessyan.peach.shop.R.id.homeLogin -> {
                context?.let {
                    AuthActivity.launch(it)
                }
            }

            me.jessyan.peach.shop.R.id.closeLoginTips -> updateLoginButton(true)
            me.jessyan.peach.shop.R.id.scrollToTop -> {
                // Hides the scroll-to-top button and jumps, without animation, to the first item.
                scrollToTop?.invisible()
                homeRecyclerView?.scrollToPosition(0)
                val mainNavHomeFragment = parentFragment as? MainNavHomeFragment
                mainNavHomeFragment?.getDelegate()
            }
        }
    }

    /** 分频道
     */
    private fun bindChannel(bean: HomeMiddleBean) {
        // A homeChannelList that is not an ArrayList casts to null and is passed to the adapter as
        // null. The background URL comes from back.iconBack turned into a string.
        val adapter = adapterList.filterIsInstance<HomeChannelNewAdapter>().getOrNull(0) ?: return
        val channels = bean.homeChannelList as? ArrayList<GeneralAdsBean>?
        val backUrl = bean.back?.iconBack.toStr()
        adapter.loadChannels(channels, backUrl)
    }

    /** 动态广告
     */
    private fun bindDynamicAds(ads: List<DynamicAdSpaceBean?>?) {
        val adapter = adapterList.filterIsInstance<DynamicAdsAdapter>().getOrNull(0) ?: return
        if (ads.isNullOrEmpty()) {
            adapter.setNewData(null)
        } else adapter.setNewData(
            GoodsConverter.buildDynamicActivities(ads.filterNotNull())
        )
    }

    /** 常规请求
     */
    private fun requestHomeData(reload: Boolean, loadMore: Boolean) {
        // Each call observes a new LiveData. GoodsPageObserver gets the same reload and loadMore
        // flags so it can tell a reload from a page append.
        middleViewModel.loadGoodsPage(
            pagingParams,
            reload,
            loadMore
        ).observe(this, GoodsPageObserver(this, reload, loadMore))
    }

    /** 数据绑定
     */
    internal fun bindHomeData(bean: HomeMiddleBean) {
        bindChannel(bean)
        bindTopBanner(bean.topBanner)
        bindDynamicAds(bean.templateList)
        bindBottomBanner(bean.middleBanner)
        bindFlashSale(bean.tbFastBuy)
        bindVideo(bean.tiktok)
        popAds = bean.popAds
        showPopupAd()
        sideAds = bean.sideAds
        updateFloatAct(true)
        updateLoginButton()
        showNotice(bean.notice)
    }

    /** 更新底部登录框 登录条件下不展示
     */
    private fun updateLoginButton(userClose: Boolean = false) {
        // When the user closes the bar, it is hidden and its click listeners are removed whatever
        // the login state.
        if (userClose) {
            homeLogin?.setOnClickListener(null)
            closeLoginTips?.setOnClickListener(null)
            homeBottomLogin?.hide()
            return
        }
        // Logged-in users never see the bar. For guests it is shown and both buttons send their
        // clicks to onClickView.
        if (AccountManager.isLoggedIn()) {
            homeLogin?.setOnClickListener(null)
            closeLoginTips?.setOnClickListener(null)
            homeBottomLogin?.hide()
        } else {
            homeBottomLogin?.show()
            homeLogin?.setOnClickListener(this)
            closeLoginTips?.setOnClickListener(this)
        }
    }

    /** 浮层广告
     */
    internal fun updateFloatAct(fadeIn: Boolean) {
        val ads = sideAds ?: return
        if (!URLUtil.isValidUrl(ads.imageUrl)) {
            return
        }
        if (fadeIn) {
            floatActVisible = true
            // Fade-in slides from twice the offset back to 0 while alpha goes from 0.5 to 1. For
            // example, an offset of 40 starts the view 80 px to the side.
            startFloatAnimation(
                from = floatActOffset.toFloat() * 2,
                to = 0f,
                fromAlpha = 0.5f,
                toAlpha = 1.0f
            )
            // The image and its click handler are set only on fade-in; fade-out just slides and
            // dims the view that is already there.
            Glide.with(this).load(sideAds?.imageUrl)
                .into(floatActImage)
            floatActImage.setOnClickListener(FloatActClickListener(this))
        } else {
            floatActVisible = false
            startFloatAnimation(
                from = 0f,
                to = floatActOffset.toFloat() * 2,
                fromAlpha = 1f,
                toAlpha = 0.5f
            )
        }
    }

    /** 抢购
     */
    private fun bindFlashSale(bean: FlashSaleBean?) {
        // A null bean, or lists that are not ArrayLists, become empty lists, which clears the
        // flash-sale section.
        val adapter = adapterList.filterIsInstance<FlashSaleAdapter>().getOrNull(0) ?: return
        val goodsList = bean?.goodsList as? ArrayList<GeneralGoodsBean>?
        val timerList = bean?.timerList as? ArrayList<FlashSaleTimeLineBean>?
        adapter.setData(goodsList ?: arrayListOf(), timerList ?: arrayListOf())
    }

    /** 视频
     */
    private fun bindVideo(bean: TikTokBean?) {
        // Same rule as flash sale: a missing or non-ArrayList goods list becomes an empty list.
        val adapter = adapterList.filterIsInstance<HomeVideoGoodsAdapter>().getOrNull(0) ?: return
        val list = bean?.goodsList as? ArrayList<GeneralGoodsBean>?
        adapter.setData(list ?: arrayListOf())
    }

    /** 广告点击埋点
     */
    internal fun trackAdClick(
        adapter: RecyclerView.Adapter<*>,
        bean: GeneralAdsBean,
        context: Context
    ) {
        // The event type depends on which adapter sent the click. For example, a DynamicAdsAdapter
        // click with action 4 is tracked as "home_ad" with section "C", and any other adapter
        // sends an empty type and an empty section.
        var eventType: String = "home_ad"
        var section: String = ""
        when (adapter) {
            is HomeChannelNewAdapter -> {
                eventType = "home_icon"
                section = bean.title.toStr()
            }

            is HomeBannerAdapter -> {
                eventType = "home_topbanner"
                section = bean.title.toStr()
            }

            is HomeAdBannerAdapter -> {
                eventType = "home_bottombanner"
                section = bean.title.toStr()
            }

            is DynamicAdsAdapter -> {
                // Maps action codes to section letters as written. Codes 3 and 4 are not in
                // numeric order, and unknown codes give an empty section.
                section = when (bean.action) {
                    1 -> "A"
                    2 -> "B"
                    4 -> "C"
                    3 -> "D"
                    5 -> "E"
                    else -> ""
                }
            }

            else -> eventType = ""
        }
        Analytics2.getInstance().track(context, eventType, section)
    }

    /** 动画处理
     */
    private fun startFloatAnimation(
        from: Float,
        to: Float,
        fromAlpha: Float,
        toAlpha: Float
    ) {
        // The 4-float TranslateAnimation uses absolute pixel deltas along x only. Like any view
        // animation, it moves only the drawn image and not the view's touch area.
        val translateAnimation = TranslateAnimation(from, to, 0f, 0f)
        translateAnimation.duration = 300
        val alphaAnimationIn = AlphaAnimation(fromAlpha, toAlpha)
        alphaAnimationIn.duration = 300
        // The set shares one interpolator, and fillAfter keeps the final position and alpha after
        // the 300 ms run ends.
        with(AnimationSet(true)) {
            fillAfter = true
            addAnimation(translateAnimation)
            addAnimation(alphaAnimationIn)
            floatAct.startAnimation(this)
        }
    }

    /**
     * A null notice leaves any notice view as it is. Otherwise the stub is inflated on first use
     * or the cached view is shown again, then the text, its click handler and the close button are
     * bound again.
     */
    private fun showNotice(notice: GeneralAdsBean?) {
        if (notice == null) {
            return
        }
        if (noticeView == null) {
            // The double-bang throws if the fragment has no view; a missing stub leaves noticeView
            // null and skips the binding.
            noticeView = view!!.findViewById<ViewStub>(R.id.bottomNoticeStub)?.inflate()
        } else {
            noticeView?.show()
        }
        noticeView?.findViewById<TextView>(R.id.noticeText)?.also {
            it.text = notice.title.toStr()
            it.setOnClickListener(AdsClickListener(this, notice))
        }
        noticeView?.findViewById<ImageView>(R.id.closeNotice)?.setOnClickListener(NoticeCloseListener(this))
    }

    /**
     * Layout inflated by the base fragment; it must contain the views the synthetic imports
     * reference.
     */
    override fun getLayoutId(): Int = R.layout.fragment_home_sub_main

    /**
     * Factory with no arguments; the fragment takes no Bundle arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance() = HomeSubMainFragment()
    }
}
