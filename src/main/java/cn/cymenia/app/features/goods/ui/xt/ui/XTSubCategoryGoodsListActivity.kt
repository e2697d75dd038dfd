/*
 * Shows the goods of one subcategory as a list with pull-to-refresh and paging. start puts the
 * category id and title into the intent, and initViews reads them back. initViews then sets up the
 * top bar, the status bar, the adapter and the RecyclerView, and starts the first load. Every load
 * (the first, a refresh or a load-more) goes through loadGoods. loadGoods asks XtGoodsListVM for a
 * new LiveData and observes it with a GoodsListObserver that is told which kind of load it was.
 * Tapping a row opens the goods detail, and tapping the shop name opens the shop page.
 */
package cn.cymenia.app.features.goods.ui.xt.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.GoodsListObserver
import cn.rensatix.app.R
import cn.rensatix.app.XtGoodsListUseCase.XtGoodsListReq
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity
import cn.cymenia.app.features.goods.ui.xt.adapter.SubCategoryGoodsAdapter
import cn.cymenia.app.features.goods.ui.xt.vm.XtGoodsListVM
import cn.cymenia.app.features.xt.ShopDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.QMUITopBar

class XTSubCategoryGoodsListActivity : BaseSupportActivity(),
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set once in initViews, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mSubCategoryGoodsAdapter: SubCategoryGoodsAdapter

    private lateinit var mXtGoodsListVM: XtGoodsListVM

    /**
     * Rebuilt on every loadGoods call, so each request is a new object that carries the category
     * id plus whatever paging values the ViewModel sets on it.
     */
    private lateinit var mGoodListReq: XtGoodsListReq

    var emptyView: View? = null

    /**
     * A ViewModelProvider scoped to this activity returns the same XtGoodsListVM across
     * configuration changes, and loadGoods relies on this field having been set here first.
     */
    override fun createViewModel(): ViewModel? {
        mXtGoodsListVM = ViewModelProvider(this).get(XtGoodsListVM::class.java)
        return mXtGoodsListVM
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xt_subcategory_goodslist
    }

    override fun initFragments(savedInstanceState: Bundle?) {

    }

    /**
     * Only the enterShopName child view is handled: it opens the shop of the tapped row, and does
     * nothing when that row has no storeId.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is SubCategoryGoodsAdapter) {
            when(view?.id) {
                R.id.enterShopName -> {
                    val data = adapter.data[position]
                    data.storeId?.let {
                        ShopDetailActivity.start(this, it)
                    }
                }
            }
        }
    }

    /**
     * Opens the goods detail for the tapped row and ignores rows whose id is null.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is SubCategoryGoodsAdapter) {
            adapter.data[position].id?.let { id ->
                XtGoodsDetailActivity.start(this, id)
            }
        }
    }

    /**
     * The category id falls back to 0 when the extra is missing. Each call creates a fresh
     * LiveData and observes it for this activity's lifecycle. The refresh and loadMore flags reach
     * both the ViewModel's paging and the observer that handles the result.
     */
    private fun loadGoods(refresh: Boolean, loadMore: Boolean) {
        showProgress()
        val cateId = intent.getLongExtra(CATE_ID_EXTRA, 0L)
        mGoodListReq = XtGoodsListReq(cateId, null, null, null)
        mXtGoodsListVM.loadGoods(mGoodListReq, refresh, loadMore).observe(this, GoodsListObserver(this, refresh, loadMore))
    }

    override fun onLoadMoreRequested() {
        loadGoods(false, true)
    }

    override fun onRefresh() {
        loadGoods(true, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        val topBar = findViewById<QMUITopBar>(R.id.topBar)
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_8f8))
        topBar.setTitle(intent.getStringExtra(CATE_TITLE_EXTRA))

        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.statusBarView))
            .statusBarColor(R.color.color_8f8)
            .statusBarDarkFont(true, 0.2f)
            .init()

        // The RecyclerView's parent is passed only to supply layout params; attachToRoot is false,
        // so the view is not added to the screen here.
        emptyView = layoutInflater.inflate(
            R.layout.item_empty, findViewById<RecyclerView>(R.id.subCategoryGoodsRecycleView).parent as ViewGroup, false)
        findViewById<RecyclerView>(R.id.subCategoryGoodsRecycleView).layoutManager = LinearLayoutManager(this)
        mSubCategoryGoodsAdapter = SubCategoryGoodsAdapter().apply {
            // Load-more starts switched off, and the listener set below is bound to the same
            // RecyclerView.
            setEnableLoadMore(false)
            onItemClickListener = this@XTSubCategoryGoodsListActivity
            onItemChildClickListener = this@XTSubCategoryGoodsListActivity
            setOnLoadMoreListener(this@XTSubCategoryGoodsListActivity, findViewById<RecyclerView>(R.id.subCategoryGoodsRecycleView))
        }
        findViewById<RecyclerView>(R.id.subCategoryGoodsRecycleView).adapter = mSubCategoryGoodsAdapter
        // The first load is made as a refresh, the same call that a pull gesture triggers.
        loadGoods(true, false)
        findViewById<SwipeRefreshLayout>(R.id.goodsListRefresh).setOnRefreshListener(this)
    }

    companion object {

        /**
         * The id is read back with getLongExtra, which defaults to 0, and the title becomes the
         * top bar text.
         */
        fun start(context: Context, id: Long, title: String) {
            val intent = Intent(context, XTSubCategoryGoodsListActivity::class.java)
            intent.run {
                putExtra(CATE_ID_EXTRA, id)
                putExtra(CATE_TITLE_EXTRA, title)
            }
            context.startActivity(intent)
        }

        const val CATE_ID_EXTRA = "cateid"

        const val CATE_TITLE_EXTRA = "catetitle"

    }

}
