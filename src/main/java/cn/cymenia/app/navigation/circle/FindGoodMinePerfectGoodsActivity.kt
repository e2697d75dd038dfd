package cn.cymenia.app.navigation.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.rensatix.app.Analytics
import cn.rensatix.app.GoodsListObserver5
import cn.rensatix.app.NavigationHelper
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.PagingBase
import cn.rensatix.app.PerfectGoodsLinkObserver
import cn.rensatix.app.R
import cn.rensatix.app.RaiseUpGoodsObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import cn.rensatix.app.RemoveGoodsObserver
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.navigation.circle.adapter.FindGoodsMinePerfectAdapter
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import kotlinx.android.synthetic.main.activity_find_good_mine_perfect.*
import kotlinx.android.synthetic.main.activity_base_topbar.*

class FindGoodMinePerfectGoodsActivity : BaseSupportActivity(),
    OnRefreshListener,
    OnLoadMoreListener,
    FindGoodsMinePerfectAdapter.OnItemClickListener {

    companion object {

        /**
         * An item whose stickyOnTop equals this value gets the cancel-sticky text in the action
         * sheet. Any other value gets the sticky text.
         */
        val STICKY_ON_TOP = 0
    }

    private lateinit var goodsVM: FindGoodsGoodVM

    private lateinit var goodsAdapter: FindGoodsMinePerfectAdapter

    lateinit var adapter: MultiTypeAdapter

    private lateinit var request: PagingBase

    // Id of the item whose action sheet was opened last. Raise-up and delete send it. It starts at
    // 0 and is set only in onItemClick.
    private var stickyOnTopId: Int = 0

    var goods = arrayListOf<GeneralGoodsBean>()

    override fun createViewModel(): ViewModel? {
        goodsVM = ViewModelProvider(this).get(FindGoodsGoodVM::class.java)
        return goodsVM
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.raiseUpll -> {
                //置顶
                raiseUpGood()
            }
            R.id.deleteLL -> {
                //删除
                deleteGood()
            }
            me.jessyan.peach.shop.R.id.howRecommendGood -> {
                //如何推荐好物
                Analytics.holder.getInstance().loadPerfectGoodsLink().observe(this, PerfectGoodsLinkObserver(this))
            }
            R.id.cancel -> {
                //取消操作
                bottomSheet.dismissSheet()
                // Refresh and load-more are turned off in onItemClick while the sheet is open.
                // Cancel turns them back on.
                applyRefreshEnabled(true)
            }
        }
    }

    /**
     * 置顶
     */
    private fun raiseUpGood() {
        // Each click observes a new LiveData with this activity as owner, and the observer handles
        // the result.
        goodsVM.loadStatus(stickyOnTopId).observe(this, RaiseUpGoodsObserver(this))
    }

    /**
     * 删除
     */
    private fun deleteGood() {
        goodsVM.loadBaseData(stickyOnTopId).observe(this, RemoveGoodsObserver(this))
    }

    /**
     * 控制下拉加载和上拉加载更多的和否开启
     */
    private fun applyRefreshEnabled(enabled: Boolean) {
        swipeRefresh?.setEnableRefresh(enabled)
        swipeRefresh?.setEnableLoadMore(enabled)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadGoods(isRefresh = true, isLoadMore = false)
    }

    override fun getLayoutId(): Int = R.layout.activity_find_good_mine_perfect

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        topBar.setTitle("我的橱窗")

        // The same PagingBase is passed to every loadGoods call. It must exist before the first
        // refresh or load-more callback.
        request = PagingBase()
        val layoutManager = LinearLayoutManager(this)
        goodsRecycle.layoutManager = layoutManager
        goodsAdapter = FindGoodsMinePerfectAdapter()
        adapter = MultiTypeAdapter()
        adapter.register(GeneralGoodsBean::class, goodsAdapter)
        goodsAdapter.listener = this
        // The goods list object is never reassigned in this file. The adapter keeps working on
        // this same instance.
        adapter.items = goods
        goodsRecycle.adapter = adapter

        // The activity implements both listener types. The cast picks which overload of a(...) is
        // called.
        swipeRefresh.setOnRefreshListener(this as OnRefreshListener)
        swipeRefresh.setOnLoadMoreListener(this as OnLoadMoreListener)
        howRecommendGood.also {
            it.setOnClickListener(this)
        }

        swipeRefresh.setEnableAutoLoadMore(false)
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(true)
        swipeRefresh.setEnableOverScrollDrag(false)
        swipeRefresh.setEnableScrollContentWhenLoaded(true)
        swipeRefresh.autoRefresh(0, 1, 1f, false)
        goodFooter.setFinishDuration(0)
    }

    /**
     * 加载商品列表
     */
    fun loadGoods(isRefresh: Boolean, isLoadMore: Boolean) {
        // The two callers always pass opposite flags. The observer gets both flags along with this
        // activity.
        goodsVM.loadGoodsList(isRefresh, request, 2)
            .observe(this, GoodsListObserver5(this, isRefresh, isLoadMore))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadGoods(isRefresh = false, isLoadMore = true)
    }

    override fun initFragments(savedInstanceState: Bundle?) {

    }

    override fun onItemClick(item: GeneralGoodsBean, view: View) {
        when (view.id) {
            R.id.act -> {
                // A null stickyOnTopId resets it to 0, so the sheet actions never use the
                // previously opened item.
                stickyOnTopId = item.stickyOnTopId ?: 0
                val bottomSheetView = LayoutInflater.from(this)
                    .inflate(R.layout.bottom_sheet_find_good_perfect, bottomSheet, false)
                val raiseUpOrCancelText =
                    bottomSheetView.findViewById<TextView>(R.id.raiseUpOrCancelText)
                val raiseUpOrCancelTips =
                    bottomSheetView.findViewById<TextView>(R.id.raiseUpOrCancelTips)
                if (item.stickyOnTop == STICKY_ON_TOP) {
                    raiseUpOrCancelText.text = getString(R.string.find_good_sticky_cancel_good)
                    raiseUpOrCancelTips.text = getString(R.string.find_good_sticky_cancel_good)
                } else {
                    raiseUpOrCancelText.text = getString(R.string.find_good_sticky_good)
                    raiseUpOrCancelTips.text = getString(R.string.find_good_sticky_good_tips)
                }
                // All three sheet buttons route back to onClickSafe, where they are matched by id.
                bottomSheetView.findViewById<LinearLayout>(R.id.raiseUpll).setOnClickListener(this)
                bottomSheetView.findViewById<LinearLayout>(R.id.deleteLL).setOnClickListener(this)
                bottomSheetView.findViewById<QMUIRoundButton>(R.id.cancel).setOnClickListener(this)
                bottomSheet.showWithSheetView(bottomSheetView)
                applyRefreshEnabled(false)
            }
            else -> {
                // Any other clicked view opens the item through NavigationHelper with its
                // platform, coupon URL and goods id.
                NavigationHelper.openJump(
                    this@FindGoodMinePerfectGoodsActivity,
                    GeneralJumpIntent(
                        0,
                        0,
                        platform = item.platform,
                        url = item.couponUrlForJd,
                        goodsId = item.goodsId
                    )
                )
            }
        }
    }
}
