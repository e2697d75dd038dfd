/*
 * Builds a category homepage screen with a pull-to-refresh layout, a collapsing app bar, a banner
 * carousel, a sideways two-row grid of second-level categories and a tab strip with a pager of
 * first-level categories. initViews wires the views and listener objects, then initData calls
 * loadData, which observes the view model's homepage LiveData through a DataObserver bound to this
 * activity. showCategories, showSecondCategories and showBanners each read the same Resource and
 * fill one section. loadData relies on createViewModel having set mHaiTaoHomepageVM first. Tapping
 * a grid cell with a non-empty catId opens HaiTaoSecondCategoryActivity.
 */
package cn.cymenia.app.features.goods.ui.detail

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.CloseClickListener2
import cn.rensatix.app.DataObserver
import cn.rensatix.app.GlideBannerLoader
import cn.rensatix.app.HaitaoRefreshListener
import cn.rensatix.app.HaitaoTabListener
import cn.rensatix.app.OffsetChangedListener
import cn.rensatix.app.R
import cn.rensatix.app.Resource
import cn.rensatix.app.SizeConverter
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.features.goods.adapter.detail.haitao.HaiTaoCategorypagerAdapter
import cn.cymenia.app.features.goods.adapter.detail.haitao.HaiTaoHomePageAdapter
import cn.cymenia.app.features.goods.vm.HaiTaoHomePageVM
import cn.cymenia.domin.bean.goods.haitao.HaitaoCategoryBean
import cn.cymenia.domin.bean.goods.haitao.HaitaoHomepageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.activity_haitao_homepage.*

class HaitaoHomePageActivity : BaseSupportActivity(), BaseQuickAdapter.OnItemClickListener,
    OnBannerListener {
    // Nullable because showCategories replaces it with the response's list, which may itself be
    // null.
    private var categoryList: ArrayList<HaitaoCategoryBean>? = ArrayList()
    private lateinit var mHaiTaoFirstCategoryList: List<HaitaoCategoryBean>
    private lateinit var mHaiTaoCategoryAdapter: HaiTaoCategorypagerAdapter
    private lateinit var mHaiTaoHomepageAdapter: HaiTaoHomePageAdapter
    // Filled in step with bannerLinks, so index i of both lists belongs to the same banner.
    private val bannerImages = ArrayList<String>()
    private val bannerLinks = ArrayList<String>()
    private lateinit var mHaiTaoHomepageVM: HaiTaoHomePageVM

    override fun getLayoutId(): Int = R.layout.activity_haitao_homepage


    override fun bindViewModels(): Boolean = false


    override fun createViewModel(): ViewModel? {
        // The provider is scoped to this activity, so the same view model instance is returned
        // after a configuration change.
        mHaiTaoHomepageVM = ViewModelProvider(this).get(HaiTaoHomePageVM::class.java)
        return mHaiTaoHomepageVM
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Spinner starts 100 px from the top and settles at 90 dp converted to pixels; false means
        // it is not scaled.
        haitaoSRL.setProgressViewOffset(
            false,
            100,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                90f,
                resources.displayMetrics
            ).toInt()
        )
        statusHaiTaoBarView.setBackgroundResource(R.drawable.haitao_top_background)
        ImmersionBar.with(this)
            .statusBarView(statusHaiTaoBarView)
            .statusBarDarkFont(true, 0.2f)
            .init()
        iv_HaiTao_close.setOnClickListener(CloseClickListener2(this))
        //AppBarLayout滚动监听
        haiTao_barLayout.addOnOffsetChangedListener(OffsetChangedListener(this))
        //下拉刷新控件与监听
        haitaoSRL.setOnRefreshListener(HaitaoRefreshListener(this))
        //网格布局
        val layoutManager = GridLayoutManager(this, 2)
        // With two spans and horizontal orientation, items fill columns of two rows: items 0 and 1
        // form the first column, 2 and 3 the second.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        haiTaoRecycleView.layoutManager = layoutManager
        //网格adapter
        mHaiTaoHomepageAdapter = HaiTaoHomePageAdapter()
        mHaiTaoHomepageAdapter.setOnItemClickListener(this)
        haiTaoRecycleView.adapter = mHaiTaoHomepageAdapter
        //轮播图
        haitaoBanner.setOnBannerListener(this)
        //tablayout
        if (haitaoTabLayout.tabCount > 0) {
            // Only tabs present at this point get the custom view; showCategories later removes
            // every tab and rebuilds them from the pager.
            haitaoTabLayout.getTabAt(0)?.customView = createTabView(haitaoTabLayout.getTabAt(0))
        }
        haitaoTabLayout.addOnTabSelectedListener(HaitaoTabListener(this))
    }

    // Copies the tab's title into a centred 21sp TextView; a null tab gives a view with null text.
    fun createTabView(tab: TabLayout.Tab?): TextView {
        val tab_item = TextView(this)
        tab_item.textSize = 21f
        tab_item.text = tab?.text
        tab_item.gravity = Gravity.CENTER
        tab_item.setTextColor(ContextCompat.getColor(this, R.color.color_6053cd))
        return tab_item
    }

    override fun initData() {
        loadData()
    }

    fun loadData() {
        showLoading()
        // Each call requests the homepage again and adds an observer to the LiveData returned by
        // that call, tied to this activity's lifecycle.
        mHaiTaoHomepageVM.loadHomepage().observe(this, DataObserver(this))
    }

    override fun initFragments(savedInstanceState: Bundle?) {
    }

    /**
     * 海淘分类1.
     *  rd 列表数据*/
    fun showCategories(rd: Resource<HaitaoHomepageBean>) {
        // Empties the previously held list object before the reference is switched to the
        // response's list.
        categoryList?.clear()
        categoryList = rd.data?.jtFirstCateList
        val fm = supportFragmentManager
        mHaiTaoCategoryAdapter = HaiTaoCategorypagerAdapter(fm)
        categoryList?.let { mHaiTaoCategoryAdapter.setCategories(it) }
        haitaoTabLayout.removeAllTabs()
        haitaoViewPager.adapter = mHaiTaoCategoryAdapter
        // Keeps every category page alive; with 5 categories the limit is 5, and for 0 ViewPager
        // falls back to its default of 1.
        haitaoViewPager.offscreenPageLimit = mHaiTaoCategoryAdapter.count
        // Creates one tab per adapter page, using the adapter's page titles.
        haitaoTabLayout.setupWithViewPager(haitaoViewPager)
    }

    /**
     * 海淘分类2.
     *  rd 列表数据*/
    fun showSecondCategories(rd: Resource<HaitaoHomepageBean>) {
        // A null jtSecondCateList gives an empty list. toMutableList gives
        // the adapter its own copy.
        mHaiTaoFirstCategoryList =
            rd.data?.jtSecondCateList?.toMutableList() ?: mutableListOf()
        mHaiTaoHomepageAdapter.setNewData(mHaiTaoFirstCategoryList)
        // The bar is display-only; its progress is driven by the scroll listener below.
        haiTaoSeekBar.isEnabled = false
        haiTaoRecycleView.isNestedScrollingEnabled = false
        rd.data?.jtSecondCateList?.let {
            // With 10 or fewer entries, e.g. 8, the bar is hidden and the grid's margins are
            // zeroed; 11 entries show it. A null list leaves both unchanged.
            if (it.size <= 10) {
                haiTaoSeekBar.visibility = View.GONE
                val params: RelativeLayout.LayoutParams =
                    haiTaoRecycleView.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                haiTaoRecycleView.layoutParams = params
            } else {
                haiTaoSeekBar.visibility = View.VISIBLE
            }
        }
        haiTaoSeekBar.thumbOffset = 0
        haiTaoSeekBar.setPadding(0, 0, 0, 0)
        // Maps horizontal scroll onto the bar: max is range minus extent and progress is the
        // offset. With range 2000 and extent 800 the max is 1200, so offset 600 puts the thumb
        // halfway.
        haiTaoRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val extent: Int = recyclerView.computeHorizontalScrollExtent()
                val range: Int = recyclerView.computeHorizontalScrollRange()
                val offset: Int = recyclerView.computeHorizontalScrollOffset()
                // The thumb must be a GradientDrawable; it is resized to 55 px wide and 2 dp tall
                // on every scroll.
                val drawable = haiTaoSeekBar?.thumb as GradientDrawable
                drawable.setSize(55, SizeConverter.dpToPx( 2F))
                haiTaoSeekBar.max = range - extent
                // RecyclerView reports dx == 0 after a layout pass, and the bar then follows the
                // current offset.
                if (dx == 0) {
                    haiTaoSeekBar.progress = offset } else if (dx > 0) {
                    haiTaoSeekBar?.progress = offset } else if (dx < 0) {
                    haiTaoSeekBar?.progress = offset }
            }
        })
    }

    /**
     * 海淘Banner.
     *  rd 列表数据*/
    fun showBanners(rd: Resource<HaitaoHomepageBean>) {
        // INVISIBLE rather than GONE, so the banner keeps its space when there is nothing to show.
        if (rd.data?.bannerList == null || rd.data?.bannerList!!.isEmpty()) {
            haitaoBanner.visibility = View.INVISIBLE
        }
        else {
            haitaoBanner.visibility = View.VISIBLE
            bannerImages.clear()
            bannerLinks.clear()
            rd.data?.bannerList?.forEach {
                // A null picture or link becomes the string "null" through toString.
                bannerImages.add(it.picture.toString())
                bannerLinks.add(it.linkUrl.toString())
            }
            haitaoBanner.setImages(bannerImages).setImageLoader(GlideBannerLoader()).start()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only clicks from the grid adapter are handled; the position indexes the adapter's
        // current data.
        if (adapter is HaiTaoHomePageAdapter) {
            //catId为空的项不可点击
            val secondId =
                (adapter.data[position] as HaitaoCategoryBean).catId
            if (!secondId.isNullOrEmpty()) {
                HaiTaoSecondCategoryActivity.start(
                    this,
                    (adapter.data[position] as HaitaoCategoryBean).catId.toString(),
                    (adapter.data[position] as HaitaoCategoryBean).cateName.toString()
                )
            }
        }
    }

    override fun OnBannerClick(position: Int) {
    }

}
