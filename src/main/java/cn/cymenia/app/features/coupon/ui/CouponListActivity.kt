/*
 * Lists the user's coupons with paging and pull-to-refresh. One PagingBase instance lives as long
 * as the activity and is passed to every query. The view model comes from createViewModels, while
 * createViewModel returns null. Tapping a coupon row may open CouponGoodsListActivity, depending
 * on its status. Tapping its give_friends view requests permissions and records a share request.
 * loadData serves the first load, load-more and the refresh listener, which is given this
 * activity.
 */
package cn.cymenia.app.features.coupon.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.rensatix.app.CouponListObserver2
import cn.rensatix.app.CouponRefreshListener2
import cn.rensatix.app.PagingBase
import cn.rensatix.app.R
import cn.rensatix.app.ShareGoodsUseCase
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.features.coupon.adapter.CouponListAdapter
import cn.cymenia.app.features.coupon.vm.CouponQueryListVM

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.activity_base_topbar.*
import kotlinx.android.synthetic.main.activity_coupon_list.*

class CouponListActivity : BaseSupportActivity(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    internal lateinit var mCouponListAdapter: CouponListAdapter
    private lateinit var mCouponQueryListVM: CouponQueryListVM
    internal var emptyView: View? = null
    // Null until the first give_friends tap, and each later tap replaces it.
    private var request: ShareGoodsUseCase.ShareRequest? = null
    // The same instance goes to every queryCoupons call, so any page position it keeps carries
    // across refreshes and load-more calls.
    private val pagingState = PagingBase()

    // Returns a list holding only the coupon query view model, which this method also stores in
    // the field used by loadData.
    override fun createViewModels(): MutableList<ViewModel> {
        val models = ArrayList<ViewModel>()
        mCouponQueryListVM = ViewModelProvider(this).get(CouponQueryListVM::class.java)
        models.add(mCouponQueryListVM)
        return models
    }

    // Only the give_friends view is handled, and taps on other child views do nothing. Permissions
    // are requested before the share request is stored.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter !is CouponListAdapter) return
        when (view?.id) {
            R.id.give_friends -> {
                requestPermissionsFor()
                setGiveFriendsRequest(adapter, position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter !is CouponListAdapter) return
        // Only statuses 0 and 5 open the goods list, and any other status ignores the tap. For
        // example, status 5 with couponId 7 calls CouponGoodsListActivity.start(this, 7).
        when (adapter.data[position].couponStatus) {
            0, 5 -> CouponGoodsListActivity.start(this, adapter.data[position].couponId!!)
        }
    }

    override fun onLoadMoreRequested() {
        loadData(false, true)
    }

    override fun initData() {
        topBar.setTitle(R.string.coupon_title)
        loadData(true, false)
    }

    // Works the same way as in the goods list. A refresh (true, false) shows the spinner, and a
    // next page (false, true) does not. Both flags go to queryCoupons and CouponListObserver2, and
    // each call adds a new observer tied to this activity.
    fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (isRefresh) {
            couPonRefreshLayout.isRefreshing = true
        }
        mCouponQueryListVM.queryCoupons(pagingState, isRefresh, isLoadMore)
            .observe(this, CouponListObserver2(this, isRefresh, isLoadMore))
    }

    // Builds the request from the tapped row's id. The other two arguments are fixed.
    private fun setGiveFriendsRequest(adapter: CouponListAdapter, position: Int) {
        request =
            ShareGoodsUseCase.ShareRequest(
                adapter.data[position].id, null, 1
            )
    }

    override fun initViews(bundle: Bundle?) {
        couPonRefreshLayout.isRefreshing = true
        emptyView = layoutInflater.inflate(R.layout.item_empty, couponListRV.parent as ViewGroup, false)
        val layoutManager =
            LinearLayoutManager(this)
        couponListRV.layoutManager = layoutManager
        mCouponListAdapter =
            CouponListAdapter()
        // Load-more starts switched off, and nothing in this class switches it back on.
        mCouponListAdapter.setEnableLoadMore(false)
        mCouponListAdapter.onItemClickListener = this
        mCouponListAdapter.onItemChildClickListener = this
        mCouponListAdapter.setOnLoadMoreListener(this, couponListRV)
        couponListRV.adapter = mCouponListAdapter
        // The refresh listener is attached last, after the adapter is in place.
        couPonRefreshLayout.setOnRefreshListener(CouponRefreshListener2(this))

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_list
    }

    // Returns null because createViewModels supplies this screen's view model.
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun initFragments(bundle: Bundle?) {
    }
}
