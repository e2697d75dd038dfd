/*
 * Shows one category's sub-categories, a banner and a paged, sortable goods list, opened through
 * Launcher.launch with a category id and title in the Intent. initViews wires the views and
 * adapters, then initData reads the id, builds the first goods request and starts both loads. Two
 * ViewModels return LiveData, and observers built around this activity handle the results. Filter
 * changes, pull-to-refresh and load-more each rebuild or reuse mGoodListReq and call loadGoodsList
 * again. The grid and linear adapters share one RecyclerView, and only one of them is attached at
 * a time.
 */
package cn.cymenia.app.features.goods.ui.xt.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.rensatix.app.BannerImageLoader2
import cn.rensatix.app.OpenCartClickListener
import cn.cymenia.app.R
import cn.rensatix.app.SecondCategoryObserver
import cn.rensatix.app.SwipeRefreshOffsetListener
import cn.rensatix.app.XtGoodsListObserver
import cn.rensatix.app.CategoryRequest
import cn.rensatix.app.XtGoodsListUseCase
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity
import cn.cymenia.app.features.goods.ui.xt.adapter.XTSecondCategoryHorizontalAdapter
import cn.cymenia.app.features.goods.ui.xt.adapter.XTSecondGoodsGridAdapter
import cn.cymenia.app.features.goods.ui.xt.adapter.XTSecondGoodsLinearAdapter
import cn.cymenia.app.features.goods.ui.xt.vm.XtCategoryVM
import cn.cymenia.app.features.goods.ui.xt.vm.XtGoodsListVM
import cn.cymenia.app.widget.filter.FilterView
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryInBean
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import cn.cymenia.domin.bean.home.SlideshowBean

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.QMUITopBar
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

/** 鲜团二级界面*/
class XTSecondCategoryActivity : BaseSupportActivity(), OnBannerListener, BaseQuickAdapter.OnItemClickListener,
        FilterView.FilterChangeListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /** 类型切换适配器*/
    internal lateinit var mSecondHorizontalAdapter: XTSecondCategoryHorizontalAdapter

    /** 宫格型商品列表adapter*/
    internal lateinit var mSecondGridAdapter: XTSecondGoodsGridAdapter

    /** 线性型商品列表adapter*/
    internal lateinit var mSecondLinearAdapter: XTSecondGoodsLinearAdapter

    /** banner图*/
    private val bannerImages = ArrayList<String>()

    /** banner图点击链接*/
    private val bannerLinks = ArrayList<String>()

    /** 所有的ViewModel*/
    private lateinit var mXtFirstCategoryVM: XtCategoryVM
    /**
     * Supplies the goods-list LiveData for every refresh, re-sort and load-more call made through
     * loadGoodsList.
     */
    private lateinit var mXtGoodsListVM: XtGoodsListVM
    /**
     * Declared lateinit and internal, and nothing in this class assigns it, so reading it before
     * it is set elsewhere throws UninitializedPropertyAccessException.
     */
    internal lateinit var mListChannel: ArrayList<XtFirstCategoryInBean>


    /**
     * The sort constants are the values sent as the request's sort field: DEFAULT, or an
     * _ASC/_DESC pair for sold count, income and price.
     */
    companion object Launcher {
        const val cateIdKey = "cateid"
        const val cateTitleKey = "catetitle"
        private val defaultSort = "DEFAULT"
        private val priceSortX = "PRICE_DESC"
        private val priceSort = "PRICE_ASC"
        private val commissionAmountSortX = "INCOME_DESC"
        private val commissionAmountSort = "INCOME_ASC"
        private val millSaleCountSortX = "SOLD_DESC"
        private val millSaleCountSort = "SOLD_ASC"
        // Callers should start the screen here so that both extras are present. initData and
        // initViews read them back under the same keys.
        fun launch(context: Context, id: Long, title: String) {
            val intent = Intent(context, XTSecondCategoryActivity::class.java)
            intent.putExtra(cateIdKey, id)
            intent.putExtra(cateTitleKey, title)
            context.startActivity(intent)
        }
    }

    /** 类型id*/
    private var cateId: Long = 0


    /** 数据为空时的界面*/
    internal var emptyView: View? = null


    /** 商品列表筛选条件*/
    private var sortType: String = defaultSort
    /**
     * Built in initData and rebuilt on every filter change. Refresh and load-more reuse whatever
     * request was built last, so paging keeps the current sort.
     */
    private lateinit var mGoodListReq: XtGoodsListUseCase.XtGoodsListReq

    /**
     * Kept as a field only to hold the parameters of the most recent category load.
     */
    private lateinit var mSecondCategoryReq: CategoryRequest.Params
    /**
     * Both ViewModels come from ViewModelProvider(this), so they are scoped to this activity and
     * survive configuration changes.
     */
    override fun createViewModels(): List<ViewModel> {
        val viewModels = ArrayList<ViewModel>()
        mXtFirstCategoryVM = ViewModelProvider(this).get(XtCategoryVM::class.java)
        viewModels.add(mXtFirstCategoryVM)
        mXtGoodsListVM = ViewModelProvider(this).get(XtGoodsListVM::class.java)
        viewModels.add(mXtGoodsListVM)
        return viewModels
    }

    /**
     * Returns null because this screen supplies its ViewModels through createViewModels.
     */
    override fun createViewModel(): ViewModel? = null


    /**
     * Clears both lists and refills them from the same loop, so index i of bannerImages and index
     * i of bannerLinks describe the same slide. A null list leaves both empty before the banner
     * restarts.
     */
    internal fun bindBanner(banners: List<SlideshowBean>?) {
        bannerLinks.clear()
        bannerImages.clear()
        banners?.forEach {
            bannerImages.add("${it.picture}")
            bannerLinks.add("${it.linkUrl}")
        }
        findViewById<Banner>(R.id.xt_second_category_Banner).setImages(bannerImages)
        findViewById<Banner>(R.id.xt_second_category_Banner)?.setImageLoader(BannerImageLoader2())
        findViewById<Banner>(R.id.xt_second_category_Banner).start()
    }


    /**
     * Every findViewById call in this class looks up a view in this layout.
     */
    override fun getLayoutId() = R.layout.activity_xt_second_category_list

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<QMUITopBar>(R.id.topBar)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.color_8f8))
        findViewById<QMUITopBar>(R.id.topBar).setTitle(intent.getStringExtra(
                cateTitleKey))
        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.statusBarView))
                .statusBarColor(R.color.color_8f8)
                .statusBarDarkFont(true, 0.2f)
                .init()

        // Passing the goods list's parent lets the empty view get that parent's layout params, and
        // attachToRoot false leaves it detached until something adds it.
        emptyView = layoutInflater.inflate(R.layout.item_empty, findViewById<RecyclerView>(R.id.xt_second_goods_recycleview).parent as ViewGroup, false)

        findViewById<AppBarLayout>(R.id.xt_second_category_AppBar).addOnOffsetChangedListener(SwipeRefreshOffsetListener(this))

        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height for the cart view in the top
        // bar.
        val layoutParams = RelativeLayout.LayoutParams(-2, -1)
        val rightViewLayout = LayoutInflater.from(this).inflate(R.layout.cart_with_quantity, null)
        val quantityView = rightViewLayout.findViewById<TextView>(R.id.msg)

        findViewById<QMUITopBar>(R.id.topBar)
                .addRightView(rightViewLayout, R.id.qmui_topbar_shopcart_right_view_id, layoutParams)
        rightViewLayout.setOnClickListener(OpenCartClickListener(this))

        // The banner reports clicks to OnBannerClick, and the layout toggle reports to
        // onClickSafe.
        findViewById<Banner>(R.id.xt_second_category_Banner).setOnBannerListener(this)

        findViewById<ImageView>(R.id.change_recycle_layout).setOnClickListener(this)

        val horizontalLayoutManager = LinearLayoutManager(this)
        horizontalLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.xt_second_recycle_view).layoutManager = horizontalLayoutManager
        mSecondHorizontalAdapter = XTSecondCategoryHorizontalAdapter()
        mSecondHorizontalAdapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.xt_second_recycle_view).adapter = mSecondHorizontalAdapter


        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        // The grid is the starting layout for goods. onClickSafe later swaps both the layout
        // manager and the adapter.
        val gridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.xt_second_goods_recycleview).layoutManager = gridLayoutManager

        mSecondGridAdapter = XTSecondGoodsGridAdapter()
        mSecondGridAdapter.setOnItemClickListener(this)
        mSecondLinearAdapter = XTSecondGoodsLinearAdapter()
        mSecondLinearAdapter.setOnItemClickListener(this)


        // Both adapters register load-more on the same RecyclerView, so paging works whichever
        // adapter is attached.
        mSecondLinearAdapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.xt_second_goods_recycleview))
        mSecondGridAdapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.xt_second_goods_recycleview))

        // Load-more on the grid adapter starts disabled.
        mSecondGridAdapter.setEnableLoadMore(false)
        findViewById<RecyclerView>(R.id.xt_second_goods_recycleview).adapter = mSecondGridAdapter

        findViewById<FilterView>(R.id.xt_second_category_Filter).setFilterViewSelectListener(this)
    }


    override fun initFragments(savedInstanceState: Bundle?) = Unit

    /**
     * Runs after initViews, because it needs the swipe layout and the ViewModels.
     */
    override fun initData() {
        super.initData()
        // Falls back to 0 when the extra is missing.
        cateId = intent.getLongExtra(cateIdKey, 0)
        mGoodListReq = XtGoodsListUseCase.XtGoodsListReq(cateId, defaultSort, null, null)
        // Shows the refresh spinner before the first loads are requested.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        loadCategories(cateId)
        // Passing isRefresh true and isLoadMore false marks this as a first page rather than an
        // appended one.
        loadGoodsList(true, false)
    }

    override fun OnBannerClick(position: Int) {
    }

    /**
     * 筛选条件改变监听
     */
    override fun onFilterSelected(conditionTxt: String?, checkStatus: Int) {
        // Matches the tapped text against the string-array entries in order: index 0 is default, 1
        // is sold count, 2 is income, 3 is price. For example, price with checkStatus 1 gives
        // PRICE_ASC, and any other status gives PRICE_DESC. Text that matches no entry changes
        // nothing.
        val conditions = StringUtils.getStringArray(R.array.goods_filter_conditions_auto_goods)
        if (conditionTxt == conditions[0]) {
            sortType = defaultSort
            // Each branch builds a fresh request with the same cateId, so a sort change always
            // restarts from a refreshed first page.
            mGoodListReq = XtGoodsListUseCase.XtGoodsListReq(cateId, sortType, null, null)
            loadGoodsList(true, false)
        } else if (conditionTxt == conditions[1]) {
            sortType = if (checkStatus == 1) millSaleCountSort else millSaleCountSortX
            mGoodListReq = XtGoodsListUseCase.XtGoodsListReq(cateId, sortType, null, null)
            loadGoodsList(true, false)
        } else if (conditionTxt == conditions[2]) {
            sortType = if (checkStatus == 1) commissionAmountSort else commissionAmountSortX
            mGoodListReq = XtGoodsListUseCase.XtGoodsListReq(cateId, sortType, null, null)
            loadGoodsList(true, false)
        } else if (conditionTxt == conditions[3]) {
            sortType = if (checkStatus == 1) priceSort else priceSortX
            mGoodListReq = XtGoodsListUseCase.XtGoodsListReq(cateId, sortType, null, null)
            loadGoodsList(true, false)
        }
    }

    /**
     * One listener serves all three adapters, so the adapter's type decides the meaning of
     * position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is XTSecondCategoryHorizontalAdapter) {
            (adapter.data[position] as XtFirstCategoryInBean).run {
                // An entry with id -1 opens the sub-category list for this screen's own cateId,
                // under that entry's name. Other entries open their own id.
                if (this.id == -1L) {
                    XTSubCategoryGoodsListActivity.start(this@XTSecondCategoryActivity, this@XTSecondCategoryActivity.cateId, "${this.name}")
                    return
                }
                // An entry with a null id is ignored.
                if (this.id != null) XTSubCategoryGoodsListActivity.start(this@XTSecondCategoryActivity, this.id!!, "${this.name}")
            }
        } else if (adapter is XTSecondGoodsGridAdapter) {
            (adapter.data[position] as XtGoodsListBean).run {
                // Grid and linear items are both XtGoodsListBean, so they open the same detail
                // screen by goods id.
                if (this.id != null) XtGoodsDetailActivity.start(this@XTSecondCategoryActivity, this.id!!)
            }
        } else if (adapter is XTSecondGoodsLinearAdapter) {
            (adapter.data[position] as XtGoodsListBean).run {
                if (this.id != null) XtGoodsDetailActivity.start(this@XTSecondCategoryActivity, this.id!!)
            }
        }
    }


    /**
     * The toggle matches its view id through me.jessyan.peach.shop.R rather than this module's R.
     */
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.change_recycle_layout -> {
                // The icon's isFocusable flag records which layout is showing. When it is true,
                // the next click switches to the linear list and clears the flag. When it is
                // false, the click returns to a two-column grid and sets the flag.
                if (findViewById<ImageView>(R.id.change_recycle_layout).isFocusable) {
                    findViewById<ImageView>(R.id.change_recycle_layout).isFocusable = false
                    findViewById<ImageView>(R.id.change_recycle_layout).setImageResource(R.drawable.self_ebussiness_second_linear)
                    findViewById<RecyclerView>(R.id.xt_second_goods_recycleview).layoutManager = LinearLayoutManager(this)
                    // Swapping adapters keeps each adapter's own data, so the list switches
                    // without reloading.
                    findViewById<RecyclerView>(R.id.xt_second_goods_recycleview).adapter = mSecondLinearAdapter
                } else {
                    findViewById<ImageView>(R.id.change_recycle_layout).isFocusable = true
                    findViewById<ImageView>(R.id.change_recycle_layout).setImageResource(R.drawable.self_ebussiness_second_grid)
                    findViewById<RecyclerView>(R.id.xt_second_goods_recycleview).layoutManager = GridLayoutManager(this, 2)
                    findViewById<RecyclerView>(R.id.xt_second_goods_recycleview).adapter = mSecondGridAdapter
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Reuses mGoodListReq with isLoadMore true, so the next page follows the current sort.
        loadGoodsList(false, true)
    }

    /**
     * swipe监听
     */
    override fun onRefresh() {
        // A pull-to-refresh reloads the first page with the current sort and category.
        loadGoodsList(true, false)
    }


    /**
     * Shows progress, then observes the ViewModel's LiveData with an XtGoodsListObserver that
     * receives this activity and both flags.
     */
    private fun loadGoodsList(isRefresh: Boolean, isLoadMore: Boolean) {
        showProgress()
        mXtGoodsListVM.loadGoods(mGoodListReq, isRefresh, isLoadMore).observe(this,
                XtGoodsListObserver(
                        this,
                        isRefresh,
                        isLoadMore,
                ))
    }


    /**
     * Requests the children of parentId and hands the LiveData result to a SecondCategoryObserver
     * built around this activity.
     */
    private fun loadCategories(parentId: Long) {
        mSecondCategoryReq = CategoryRequest.Params(parentId)
        mXtFirstCategoryVM.loadSecondCategories(mSecondCategoryReq).observe(this,
                SecondCategoryObserver(this))
    }

}
