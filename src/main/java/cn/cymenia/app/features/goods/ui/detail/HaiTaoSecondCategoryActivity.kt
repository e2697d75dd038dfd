/*
 * Lists the goods of one second-level category in a single-column list under a banner header, with
 * pull-to-refresh and paging. start passes the category id as text and the category name through
 * the Intent. initViews sets up the refresh layout and adapter, and initData sets the top-bar
 * title, builds the request in mReq and triggers the first load. loadGoods asks the shared
 * HaiTaoGoodsListVM for the special goods list and observes it with a
 * HaiTaoSecondCategoryObserver. setupHeader rebuilds the banner header from a loaded Resource.
 */
package cn.cymenia.app.features.goods.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.HaiTaoBannerImageLoader
import cn.rensatix.app.HaiTaoRefreshListener
import cn.rensatix.app.HaiTaoSecondCategoryObserver
import cn.rensatix.app.SpecialGoodsListUseCase
import cn.rensatix.app.R
import cn.rensatix.app.Resource
import cn.rensatix.app.ShareGoodsUseCase
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.features.goods.adapter.detail.haitao.HaiTaoSecondCategoryAdapter
import cn.cymenia.app.features.goods.vm.HaiTaoGoodsListVM
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean
import cn.cymenia.domin.bean.home.SlideshowBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

class HaiTaoSecondCategoryActivity : BaseSupportActivity(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, OnBannerListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Built in initData from the Intent and reused unchanged by every load, including paging.
     */
    lateinit var mReq: SpecialGoodsListUseCase.SpecialGoodsListRequest
    lateinit var mHaiTaoGoodsListVM: HaiTaoGoodsListVM
    lateinit var mHaiTaoSecondCategoryAdapter: HaiTaoSecondCategoryAdapter
    var emptyView: View? = null
    /**
     * bannerImages and bannerLinks are parallel lists: index i in both comes from the same slide,
     * so a banner position maps to its link.
     */
    val bannerImages = arrayListOf<String>()
    val bannerLinks = arrayListOf<String>()
    var shareParams: ShareGoodsUseCase.ShareRequest? = null

    companion object {

        /**
         * Extra keys shared by start and initData; the id travels as a String and is parsed to Int
         * in initData.
         */
        const val SECOND_CATEGORY_ID = "haitao_second_id"
        const val SECOND_NAME_KEY = "haitao_second_name"

        /**
         * secondCategoryId must be decimal integer text such as "42", or the toInt call in
         * initData throws.
         */
        fun start(context: Context, secondCategoryId: String, categoryName: String) {
            val intent = Intent(context, HaiTaoSecondCategoryActivity::class.java)
            intent.putExtra(SECOND_CATEGORY_ID, secondCategoryId)
            intent.putExtra(SECOND_NAME_KEY, categoryName)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_haitao_second_category

    override fun createViewModels(): MutableList<ViewModel> {
        return mutableListOf<ViewModel>().apply {
            // A ViewModelProvider scoped to this activity returns the same HaiTaoGoodsListVM
            // instance across configuration changes.
            mHaiTaoGoodsListVM = ViewModelProvider(this@HaiTaoSecondCategoryActivity).get(HaiTaoGoodsListVM::class.java)
            add(mHaiTaoGoodsListVM)
        }
    }

    override fun createViewModel(): ViewModel? = null

    override fun initFragments(args: Bundle?) {
    }

    override fun OnBannerClick(position: Int) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            is HaiTaoSecondCategoryAdapter -> {
                when (view?.id) {
                    R.id.haiTaoShare -> prepareShare(adapter, position)
                    // The buy button and a tap on the row both open the same detail screen; a null
                    // goodsId does nothing.
                    R.id.haiTaoBuy -> {
                        val goodsId = adapter.data[position].goodsId
                        if (goodsId != null) {
                            HaitaoGoodsDetailActivity.start(this,goodsId)
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            is HaiTaoSecondCategoryAdapter -> {
                val goodsId = adapter.data[position].goodsId
                if (goodsId != null) {
                    HaitaoGoodsDetailActivity.start(this, goodsId)
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Paging request: no spinner, and the results are appended.
        loadGoods(false, true)
    }

    override fun initData() {
        super.initData()
        findViewById<QMUITopBar>(R.id.topBar).setTitle(intent.getStringExtra(SECOND_NAME_KEY))
        // A missing or non-numeric extra makes this line throw, so start the activity only through
        // start.
        val secondCategoryId = intent.getStringExtra(SECOND_CATEGORY_ID).toInt()
        mReq = SpecialGoodsListUseCase.SpecialGoodsListRequest(secondCategoryId)
        // First load replaces the list and shows the spinner.
        loadGoods(true, false)
    }

    override fun initViews(args: Bundle?) {
        super.initViews(args)
        // The spinner shows right away, before any data has arrived.
        findViewById<SwipeRefreshLayout>(R.id.haiTaoSecondSRL).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.haiTaoSecondSRL).setOnRefreshListener(
            HaiTaoRefreshListener(this)
        )
        // The parent supplies layout params; attachToRoot false keeps the empty view out of the
        // hierarchy.
        emptyView = layoutInflater.inflate(
            R.layout.item_empty, findViewById<RecyclerView>(R.id.haitaoSecondRecyclerView).parent as ViewGroup,
            false
        )
        // Span count 1 makes this grid lay items out as a plain vertical list.
        val gridLayoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.haitaoSecondRecyclerView).layoutManager =
            gridLayoutManager
        mHaiTaoSecondCategoryAdapter = HaiTaoSecondCategoryAdapter()
        with(mHaiTaoSecondCategoryAdapter) {
            // Load-more starts switched off, so onLoadMoreRequested fires only after it is turned
            // on.
            setEnableLoadMore(false)
            setOnItemClickListener(this@HaiTaoSecondCategoryActivity)
            setOnItemChildClickListener(this@HaiTaoSecondCategoryActivity)
            setOnLoadMoreListener(this@HaiTaoSecondCategoryActivity)
        }
        findViewById<RecyclerView>(R.id.haitaoSecondRecyclerView).adapter = mHaiTaoSecondCategoryAdapter
    }

    private fun prepareShare(adapter: HaiTaoSecondCategoryAdapter, position: Int) {
        // Takes the tapped item's goodsId plus the fixed values 3 and 2, as the fragment does; the
        // request is only stored.
        shareParams = ShareGoodsUseCase.ShareRequest(
            adapter.data[position].goodsId,
            3,
            2
        )
    }

    fun loadGoods(showLoading: Boolean, isAppend: Boolean) {
        if (showLoading) {
            // Only full loads turn the spinner on; paged loads leave it unchanged.
            findViewById<SwipeRefreshLayout>(R.id.haiTaoSecondSRL).isRefreshing = true
        }
        // Each call observes a new result with this activity as lifecycle owner, and the same
        // flags go to both the view model and the observer.
        mHaiTaoGoodsListVM
            .loadSpecialGoodsList(mReq, showLoading, isAppend)
            .observe(this, HaiTaoSecondCategoryObserver(this, showLoading, isAppend))
    }

    // Rebuilds the list header and fills its banner from the loaded data
    fun setupHeader(resource: Resource<HaitaoGoodsListBean>) {
        // A fresh header is inflated on every call; removing the old headers first keeps exactly
        // one header, so repeated loads do not stack banners.
        val headerView = View.inflate(this, R.layout.haitao_second_goods_header, null)
        mHaiTaoSecondCategoryAdapter.removeAllHeaderView()
        mHaiTaoSecondCategoryAdapter.addHeaderView(headerView)
        val banner = headerView.findViewById<Banner>(R.id.haiTaoSecondBanner)
        // The listener must be set again because the banner is a new view on each call.
        banner.setOnBannerListener(this)
        // For a null or empty list, INVISIBLE hides the banner but keeps its space in the header,
        // and the stored lists keep their old entries.
        if (resource.data?.bannerList.isNullOrEmpty()) {
            banner.visibility = View.INVISIBLE
        } else {
            banner.visibility = View.VISIBLE
            // Clearing before refilling means a load with 3 slides after one with 5 leaves 3
            // entries in each list, not 8.
            bannerImages.clear()
            bannerLinks.clear()
            resource.data?.bannerList?.let { bannerList ->
                for (slide: SlideshowBean in bannerList) {
                    bannerImages.add(slide.picture.toString())
                    bannerLinks.add(slide.linkUrl.toString())
                }
            }
            // Hands the image list and loader to the banner; start begins showing the images.
            banner.setImages(bannerImages).setImageLoader(HaiTaoBannerImageLoader()).start()
        }
    }
}
