/*
 * Shows the user's shop-window goods in a paged pull-to-refresh list, and opens a bottom sheet of
 * actions for one item. onSupportVisible binds the `goods` list to a MultiTypeAdapter, wires the
 * refresh layout and starts a refresh. onRefresh and onLoadMore both go through loadPage with the
 * shared PagingBase, and GoodsListObserver2 receives the results. Tapping an item's act button
 * records stickyId, shows the sheet and turns off refresh. The sheet's buttons then reach
 * onClickView, which sends stickyId to the view model and hands the result to
 * ShopWindowRefreshObserver. goodsVM is set only in createViewModel, so that call must come before
 * any load.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.Analytics
import cn.rensatix.app.FindGoodsSheetCallback
import cn.rensatix.app.GoodsListObserver2
import cn.rensatix.app.NavigationHelper
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.PagingBase
import cn.rensatix.app.R
import cn.rensatix.app.RecommendLinkObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import cn.rensatix.app.ShopWindowRefreshObserver
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.navigation.circle.adapter.FindGoodsMinePerfectAdapter
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.drakeet.multitype.MultiTypeAdapter
import com.flipboard.bottomsheet.BottomSheetLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/**
 * One instance is its own refresh, load-more, click and item-click listener, so every one of these
 * callbacks lands in this class.
 */
class FindGoodsMyShopWindowFragment : BaseSupportFragment(), OnRefreshListener, OnLoadMoreListener,
    FindGoodsMinePerfectAdapter.OnItemClickListener {

    /**
     * Every load in this class goes through this view model; it is lateinit, so reading it before
     * createViewModel throws.
     */
    private lateinit var goodsVM: FindGoodsGoodVM
    lateinit var goodsAdapter: FindGoodsMinePerfectAdapter
    lateinit var adapter: MultiTypeAdapter
    /**
     * Replaced in onSupportVisible and passed to every loadGoodsList call, so refresh and
     * load-more share whatever paging state it keeps.
     */
    private lateinit var request: PagingBase
    /**
     * Set from the item whose action button was tapped last; the sheet's pin and delete buttons
     * act on it. A null stickyOnTopId resets it to 0.
     */
    private var stickyId: Int = 0
    /**
     * onSupportVisible assigns this list to adapter.items, so it backs the rows on screen.
     */
    var goods = ArrayList<GeneralGoodsBean>()

    companion object {
        // stickyOnTop value of an item that is already pinned
        val delegate = 0

        @JvmStatic
        fun newInstance() = FindGoodsMyShopWindowFragment()
    }

    /**
     * The view model is scoped to this fragment and is also kept in goodsVM for later loads.
     */
    override fun createViewModel(): ViewModel? {
        goodsVM = ViewModelProvider(this).get(FindGoodsGoodVM::class.java)
        return goodsVM
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_find_good_mine_perfect
    }

    /**
     * Handles the recommend-help text and the three buttons inflated into the bottom sheet.
     */
    override fun onClickView(v: View) {
        when (v.id) {
            R.id.howRecommendGood -> {
                context?.let {
                    // Nothing happens while the fragment is detached, because the observer needs a
                    // context; the fragment is the lifecycle owner.
                    Analytics.instance.howRecommend.observe(this, RecommendLinkObserver(it))
                }
            }
            R.id.cancel -> {
                // Dismisses only when the sheet is actually showing, so a second tap does nothing.
                requireView().findViewById<BottomSheetLayout>(R.id.bottomSheet)
                    .takeIf { sheet -> sheet.isSheetShowing }?.dismissSheet()
            }
            // Acts on the item whose act button was tapped last, through stickyId.
            R.id.deleteLL -> {
                loadGoods()
            }
            // The pin-or-cancel row of the sheet; it also uses stickyId.
            R.id.raiseUpll -> {
                loadRaisedGoods()
            }
        }
    }

    /**
     * The status request's result goes to a ShopWindowRefreshObserver bound to this fragment.
     */
    private fun loadRaisedGoods() {
        goodsVM.loadStatus(stickyId).observe(this, ShopWindowRefreshObserver(this))
    }

    private fun loadGoods() {
        goodsVM.loadBaseData(stickyId).observe(this, ShopWindowRefreshObserver(this))

    }

    /**
     * Runs once, when the fragment is first shown: paging starts from a fresh PagingBase, and
     * the adapters are built around the goods list.
     */
    override fun onSupportVisible(saveInstanceState: Bundle?) {
        super.onSupportVisible(saveInstanceState)
        // A new PagingBase each time this runs, so paging starts over from its initial state.
        request = PagingBase()
        val layoutManager = LinearLayoutManager(requireContext())
        val rv = requireView().findViewById<RecyclerView>(R.id.goodsRecycle)
        rv.layoutManager = layoutManager
        goodsAdapter = FindGoodsMinePerfectAdapter()
        adapter = MultiTypeAdapter()
        // Only GeneralGoodsBean items have a binder here, and goodsAdapter reports taps back
        // through onItemClick.
        adapter.register(GeneralGoodsBean::class, goodsAdapter)
        goodsAdapter.listener = this
        adapter.items = goods
        requireView().findViewById<RecyclerView>(R.id.goodsRecycle).adapter = adapter
        // The casts choose the listener interface each setter expects.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this as OnRefreshListener)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setOnLoadMoreListener(this as OnLoadMoreListener)
        requireView().findViewById<TextView>(R.id.howRecommendGood).setOnClickListener(this)
        // Auto load-more is off, so the user must pull up to get the next page; loading is still
        // allowed when the list is shorter than the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableLoadMoreWhenContentNotFull(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableOverScrollDrag(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableScrollContentWhenLoaded(true)
        // Starts a refresh with no delay, which calls onRefresh and loads the first page.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).autoRefresh(0, 1, 1.0f, false)
        // A finish duration of 0 makes the footer's done state go away at once.
        requireView().findViewById<ClassicsFooter>(R.id.goodFooter).setFinishDuration(0)

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-down refresh passes isRefresh true and isLoadMore false.
        loadPage(true, false)
    }

    /**
     * Turns pull-to-refresh and load-more on or off together; once the view is gone this does
     * nothing.
     */
    fun setRefreshState(refreshState: Boolean) {
        view?.findViewById<SmartRefreshLayout>(R.id.swipeRefresh)?.let {
            it.setEnableRefresh(refreshState)
            it.setEnableLoadMore(refreshState)
        }
    }

    private fun loadPage(isRefresh: Boolean, isLoadMore: Boolean) {
        // GoodsListObserver2 gets the same two flags, so it can tell a refresh result from a
        // load-more result.
        goodsVM.loadGoodsList(isRefresh, request, 2)
            .observe(this, GoodsListObserver2(this, isRefresh, isLoadMore))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A load-more passes the opposite flags to those of onRefresh.
        loadPage(false, true)
    }


    override fun onItemClick(goodsItem: GeneralGoodsBean, view: View) {
        when (view.id) {
            R.id.act -> {
                stickyId = goodsItem.stickyOnTopId ?: 0
                context?.let {
                    // Inflated with the sheet as parent for layout params but not attached;
                    // showWithSheetView attaches it later.
                    val view = LayoutInflater.from(it)
                        .inflate(
                            R.layout.bottom_sheet_find_good_perfect,
                            requireView().findViewById<BottomSheetLayout>(R.id.bottomSheet),
                            false
                        )
                    val textV = view.findViewById<TextView>(R.id.raiseUpOrCancelText)
                    val textVtips = view.findViewById<TextView>(R.id.raiseUpOrCancelTips)
                    // If stickyOnTop equals delegate (0), the item is already pinned and the sheet
                    // offers cancel; any other value, for example 1, shows the pin text and its
                    // tips.
                    if (goodsItem.stickyOnTop == FindGoodsMyShopWindowFragment.delegate) {
                        textV.text = getString(R.string.find_good_sticky_cancel_good)
                        textVtips.text = getString(R.string.find_good_sticky_cancel_good)
                    } else {
                        textV.text = getString(R.string.find_good_sticky_good)
                        textVtips.text = getString(R.string.find_good_sticky_good_tips)
                    }
                    // The sheet's buttons reuse this fragment's onClickView.
                    view.findViewById<LinearLayout>(R.id.raiseUpll).setOnClickListener(this)
                    view.findViewById<LinearLayout>(R.id.deleteLL).setOnClickListener(this)
                    view.findViewById<QMUIRoundButton>(R.id.cancel).setOnClickListener(this)
                    requireView().findViewById<BottomSheetLayout>(R.id.bottomSheet).showWithSheetView(view)
                    // FindGoodsSheetCallback is built with this fragment and the tapped item and
                    // is told of the sheet's state changes.
                    requireView().findViewById<BottomSheetLayout>(R.id.bottomSheet)
                        .addOnSheetStateChangeListener(FindGoodsSheetCallback(this, goodsItem))
                    // Refresh and load-more stay disabled while the sheet is open.
                    setRefreshState(false)
                }
            }
            else -> {
                //点击跳转
                context?.let {
                    // Any other view in the row opens the item through the general jump, using its
                    // platform, couponUrlForJd as outerUrl, and its goodsId.
                    NavigationHelper.openGeneralJump(
                        it, GeneralJumpIntent(
                            0,
                            0,
                            platform = goodsItem.platform,
                            outerUrl = goodsItem.couponUrlForJd,
                            goodsId = goodsItem.goodsId
                        )
                    )
                }

            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
