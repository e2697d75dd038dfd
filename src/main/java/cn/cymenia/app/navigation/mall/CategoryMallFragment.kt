/*
 * Shows one mall category as a single RecyclerView stacked from five vlayout sub-adapters: a
 * single image, a banner, channel icons, dynamic ads and a goods grid. When the fragment becomes
 * visible it builds the list, shows the refresh spinner and calls loadData, which observes the
 * view model's goods-with-top-ads LiveData. bindTopAds spreads a MallTopAdsBean over the first
 * four sub-adapters and may open a popup ad, while fetchAds requests a page of goods for the
 * current category. Load-more is switched off at the start of each load and back on only in
 * bindGoodsGrid. Taps on the single image or on grid items open a web page or a NavigationHelper
 * jump.
 */
package cn.cymenia.app.navigation.mall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.AdCallback
import cn.rensatix.app.CategoryAdsClickListener
import cn.rensatix.app.CategoryGoodsListObserver
import cn.rensatix.app.CategoryGoodsObserver
import cn.rensatix.app.CategoryLoadMoreListener
import cn.rensatix.app.CategoryMallClickListener
import cn.rensatix.app.CategoryMallViewModelProvider
import cn.rensatix.app.CategoryRefreshListener
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.GoodsConverter
import com.bumptech.glide.Glide
import cn.rensatix.app.ImageLayoutViewFactory
import cn.rensatix.app.NavigationHelper
import cn.cymenia.app.widget.vlayout.VirtualAdapter.OnItemClickListener as OnAdapterItemClickListener
import cn.rensatix.app.PagingRequest
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.navigation.home.main.homeAds.DynamicAdsAdapter
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import cn.cymenia.domin.improve.bean.DynamicAdSpaceBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import cn.cymenia.domin.improve.bean.MallTopAdsBean
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

/**
 * 商城各分类共用界面 如淘宝、拼多多、京东、唯品会
 */
class CategoryMallFragment : BaseSupportFragment(), OnAdapterItemClickListener {

    /**
     * Assigned only in setupRecyclerView, so loadData and bindGoodsGrid throw if they run before
     * it.
     */
    internal lateinit var mVirtualAdapter: VirtualAdapter
    /**
     * Order matters: bindGoodsGrid reaches the grid by index 4, while the other binders find their
     * adapter by type.
     */
    internal lateinit var mAdapterList: MutableList<DelegateAdapter.Adapter<*>>
    /**
     * Set only in createViewModel; loadData and fetchAds need it assigned first.
     */
    private lateinit var mallViewModel: MallViewModel

    /**
     * Falls back to "TB" when the fragment has no CATEGORY_MALL_ID argument.
     */
    internal var categoryId: String = "TB" //淘宝

    /**
     * Starts with "TB", but fetchAds resets the platform to categoryId before every goods request.
     */
    private var pagingParams: PagingRequest = PagingRequest("TB") //分页请求

    private var popupAd: GeneralAdsBean? = null

    internal var popupDialog: CommonDialog? = null

    private var emptyView: View? = null
    /**
     * True between onFragmentResume and onSupportInvisible; showPopupAd does nothing while it is
     * false.
     */
    private var resumed = false

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val pool = RecyclerView.RecycledViewPool()
        recyclerView.setRecycledViewPool(pool)
        // A later call for the same view type replaces the earlier limit, so type 1 ends with 3
        // and type 4 with 10.
        pool.setMaxRecycledViews(0, 1)
        pool.setMaxRecycledViews(1, 1)
        pool.setMaxRecycledViews(1, 1)
        pool.setMaxRecycledViews(1, 3)
        pool.setMaxRecycledViews(2, 3)
        pool.setMaxRecycledViews(3, 3)
        pool.setMaxRecycledViews(4, 3)
        pool.setMaxRecycledViews(5, 3)
        // Type 117 is also the item type that onItemClick sends through the goods jump instead of
        // the ad jump.
        pool.setMaxRecycledViews(117, 20)
        pool.setMaxRecycledViews(4, 10)

        // Without a context the layout manager stays null and VirtualAdapter is built with null.
        val layoutManager = context?.let { VirtualLayoutManager(it) }
        layoutManager?.setLayoutViewFactory(ImageLayoutViewFactory)
        layoutManager?.setRecycleChildrenOnDetach(true)
        val recyclerView2 = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView2.layoutManager = layoutManager
        mVirtualAdapter = VirtualAdapter(layoutManager)
        val recyclerView3 = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView3.adapter = mVirtualAdapter
        mAdapterList = mutableListOf()

        val adapter = MallSingleImageAdapter()
        adapter.setOnItemClickListener(this)
        mAdapterList.add(adapter)

        val adapter1 = MallBannerAdapter()
        // The same lazily built sharedAd instance is handed to the banner, channel and dynamic-ad
        // adapters.
        adapter1.listener = sharedAd
        mAdapterList.add(adapter1)

        val adapter2 = MallChannelAdapter()
        adapter2.listener = sharedAd
        mAdapterList.add(adapter2)

        val adapter3 = DynamicAdsAdapter()
        adapter3.ad = sharedAd
        mAdapterList.add(adapter3)

        val adapter4 = MallGoodsGridAdapter(1)
        adapter4.setOnItemClickListener(this)
        mAdapterList.add(adapter4)

        mVirtualAdapter.setAdapters(mAdapterList)
        mVirtualAdapter.setOnLoadMoreListener(
            CategoryLoadMoreListener(this),
            requireView()
                .findViewById<RecyclerView>(R.id.recyclerView)
        )
        // Stays off until bindGoodsGrid has data, so no page is requested on an empty list.
        mVirtualAdapter.setEnableLoadMore(false)
        //empty view
        val recyclerView4 = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val parent = recyclerView4.parent as ViewGroup
        // Inflated with attachToRoot false, so it is not added to the layout here.
        emptyView = layoutInflater.inflate(R.layout.item_empty, parent, false)
    }

    private fun showPopupAd() {
        // Local copy lets the null check smart-cast the mutable property.
        val popupAd = this.popupAd
        if (
            null != popupAd &&
            URLUtil.isValidUrl(popupAd.imageUrl)
        ) {
            // An already visible dialog is left alone rather than built again.
            if (popupDialog?.isShowing == true) {
                return
            }
            if (!resumed) {
                return
            }
            // The dialog is built once and reused, so a later popupAd does not replace the first
            // image or the click listener bound to it.
            if (null == popupDialog) {
                //弹出广告
                popupDialog = CommonDialog.Builder(context)
                    .setContentView(R.layout.dialog_popup_ad)
                    .setOnClickListener(R.id.closePopup, CategoryMallClickListener(this))
                    .setOnClickListener(R.id.popupImage, CategoryAdsClickListener(this, popupAd))
                    .create()
                popupDialog?.findViewById<ImageView>(R.id.popupImage)?.let {
                    Glide
                        .with(it)
                        .load(popupAd.imageUrl)
                        .into(it)
                }
            }
        }
    }

    /**
     * Built on first access, which is in setupRecyclerView.
     */
    private val sharedAd: AdCallback by lazy(CategoryMallViewModelProvider(this))

    override fun createViewModel(): ViewModel? {
        mallViewModel = ViewModelProvider(this).get(MallViewModel::class.java)
        return mallViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_category_mall
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        resumed = false
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        resumed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the value stored by createInstance under the same key.
            categoryId = it.getString(CATEGORY_MALL_ID, "TB")
        }
    }


    internal fun bindGoodsGrid(list: List<GoodsWithAdsItemView>?) {
        // Relies on the grid being the fifth adapter added in setupRecyclerView.
        val adapter = mAdapterList[4] as MallGoodsGridAdapter
        adapter.setNewData(list)
        mVirtualAdapter.setEnableLoadMore(true)

    }

    private fun setChannelIcons(list: List<GeneralAdsBean>?) {
        val channelAdapter = mAdapterList.filterIsInstance<MallChannelAdapter>().getOrNull(0)
        // A list that is not an ArrayList fails the safe cast and reaches the adapter as null.
        channelAdapter?.setChannels(list as? ArrayList<GeneralAdsBean>)
    }

    private fun bindDynamicAds(list: List<DynamicAdSpaceBean?>?) {
        val dynamicAdsAdapters: MutableList<DynamicAdsAdapter> = mutableListOf()
        mAdapterList.forEach { virtualItemAdapter ->
            if (virtualItemAdapter is DynamicAdsAdapter) {
                dynamicAdsAdapters.add(virtualItemAdapter)
            }
        }
        val adapter = dynamicAdsAdapters.getOrNull(0)
        if (null != adapter) {
            // Null or empty input clears the adapter; otherwise null entries are dropped before
            // conversion.
            if (list.isNullOrEmpty()) {
                adapter.setNewData(null)
            } else {
                adapter.setNewData(GoodsConverter.buildDynamicActivities(list.filterNotNull()))
            }
        }
    }

    /**
     * Runs once, when the fragment is first shown: builds the list and forces a server load with
     * the refresh spinner shown.
     */
    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        // The spinner is shown before the first load starts.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        requireView()
            .findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener(CategoryRefreshListener(this))

        // Must come before loadData, which touches mVirtualAdapter.
        setupRecyclerView()
        loadData(true)
    }

    internal fun loadData(fromServer: Boolean) {
        pagingParams.setPagingParams(fromServer)
        // Prevents a load-more trigger while this load is in flight.
        mVirtualAdapter.setEnableLoadMore(false)
        mallViewModel.loadGoodsWithTopAds(categoryId)
            .observe(this, CategoryGoodsListObserver(this))
    }

    private fun bindBannerAds(list: List<GeneralAdsBean?>?) {
        val bannerAdapter = mAdapterList.filterIsInstance<MallBannerAdapter>().getOrNull(0)
        if (null != bannerAdapter) {
            // A null list is passed on as null rather than as an empty list.
            bannerAdapter.updateBanners(list?.filterNotNull())
        }
    }

    internal fun fetchAds(isRefresh: Boolean, fromServer: Boolean) {
        // Keeps the request's platform in step with the category read in onCreate.
        pagingParams.setPlatform(categoryId)
        mallViewModel.loadGoods(isRefresh, pagingParams)
            .observe(this, CategoryGoodsObserver(this, isRefresh, fromServer))
    }

    internal fun bindTopAds(topAds: MallTopAdsBean?) {
        bindSingleImage(topAds?.newGuide)
        bindBannerAds(topAds?.bannerList)
        setChannelIcons(topAds?.iconList)
        //动态广告
        bindDynamicAds(topAds?.templateList)
        //弹出广告
        popupAd = topAds?.popAds
        // Every call retries the popup, which shows only when the ad has a valid image URL and the
        // fragment is resumed.
        showPopupAd()
    }


    private fun bindSingleImage(singleAds: GeneralAdsBean?) {
        val singleImages = mAdapterList.filterIsInstance<MallSingleImageAdapter>()
        val adapter = singleImages.getOrNull(0)
        adapter?.setImageAd(singleAds)
    }


    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int) {
        if (adapter is MallSingleImageAdapter) {
            val ad = adapter.imageAd
            // With no image ad, a null link is passed to the web page.
            context?.let { CommonWebActivity.start(it, ad?.linkUrl) }
        } else if (adapter is MallGoodsGridAdapter) {
            // A null entry at this position is ignored.
            val item = adapter.data[position] as GoodsWithAdsItemView?
            if (null != item) {
                // Items of any other type become a GeneralAdsBean jump built from their link
                // fields; type 117 uses a GeneralJumpIntent built from platform, goodsId and
                // couponUrlForJd.
                if (item.itemType != 117) {
                    context?.let {
                        NavigationHelper.openJump(
                            it,
                            GeneralAdsBean(
                                item.activityId,
                                item.pointType,
                                item.linkUrl,
                                item.interLink,
                                item.needsLogin
                            )
                        )
                    }
                } else {
                    context?.let {
                        NavigationHelper.openJump(
                            it,
                            GeneralJumpIntent(
                                0,
                                0,
                                platform = item.platform,
                                goodsId = item.goodsId,
                                couponUrlForJd = item.couponUrlForJd
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object Factory {

        const val CATEGORY_MALL_ID = "cmid"

        /**
         * Puts the category id into the arguments bundle that onCreate reads back.
         */
        fun createInstance(categoryId: String): CategoryMallFragment {
            val fragment = CategoryMallFragment()
            val bundle = Bundle()
            bundle.putString(CATEGORY_MALL_ID, categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
