/*
 * Shows the goods that one coupon applies to, as a paged list with pull-to-refresh. The coupon id
 * comes in as an intent extra set by start, and initData turns it into the request used by every
 * later load. loadData is the one place that queries the view model, and it observes the result
 * with CouponListObserver. The first load, onLoadMoreRequested and the refresh listener (which is
 * given this activity) all lead to it. Because loadData reads the lateinit view model and request,
 * createViewModel and initData must assign them before it runs.
 */
package cn.cymenia.app.features.coupon.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.rensatix.app.CouponGoodsParams
import cn.rensatix.app.CouponListObserver
import cn.rensatix.app.CouponRefreshListener
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.features.coupon.adapter.CouponGoodsListAdapter
import cn.cymenia.app.features.coupon.vm.CouponGoodsListVM
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.cymenia.app.features.goods.ui.detail.HaitaoGoodsDetailActivity

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.activity_base_topbar.*
import kotlinx.android.synthetic.main.activity_coupon_goods_list.*

class CouponGoodsListActivity : BaseSupportActivity(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        // coupon id
        const val COUPON_ID_EXTRA = "couponid"

        /**
         * Builds an explicit intent that carries the coupon id under COUPON_ID_EXTRA, then starts
         * it from the given context.
         */
        fun start(context: Context, couponId: Long) {
            val couponGoodsActivity = Intent(context, CouponGoodsListActivity::class.java).apply {
                putExtra(COUPON_ID_EXTRA, couponId)
            }
            context.startActivity(couponGoodsActivity)
        }
    }

    // Internal rather than private, so other code in the module can reach the adapter and its
    // data.
    internal lateinit var mCouponGoodsListAdapter: CouponGoodsListAdapter
    private lateinit var mCouponQueryGoodsListVM: CouponGoodsListVM
    private lateinit var mReq: CouponGoodsParams.Request
    // Null until initViews inflates it. No code in this class attaches it to the adapter.
    internal var emptyView: View? = null

    override fun createViewModel(): ViewModel? {
        mCouponQueryGoodsListVM = ViewModelProvider(this).get(CouponGoodsListVM::class.java)
        return mCouponQueryGoodsListVM
    }

    // Looks up the tapped row by position and picks the detail screen by its type. For example,
    // type 3 with prodId 42 opens HaitaoGoodsDetailActivity for 42, and any other type opens
    // VipBenefitsGoodsDetailActivity. If prodId is null, `?: return` leaves without opening
    // anything.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter !is CouponGoodsListAdapter) {
            return
        }
        val id = adapter.data[position].prodId
        when (adapter.data[position].type) {
            3 -> HaitaoGoodsDetailActivity.start(this, id ?: return)
            else -> VipBenefitsGoodsDetailActivity.launch(this, id ?: return)
        }

    }

    override fun onLoadMoreRequested() {
       loadData(false, true)
    }

    override fun initData() {
        topBar.setTitle(R.string.coupon_goods_title)
        // If the extra is missing, the id is -1, and the request is still built with that value.
        val couponId = intent.getLongExtra(COUPON_ID_EXTRA, -1L)
        mReq = CouponGoodsParams.Request(couponId)
        loadData(true, false)
    }

    override fun initViews(bundle: Bundle?) {
        // Shows the spinner before the first load finishes, so the list does not look empty while
        // data is on its way.
        couponGoodsRefreshLayout.isRefreshing = true
        couponGoodsRefreshLayout.setOnRefreshListener(CouponRefreshListener(this))
        val layoutManager =
            LinearLayoutManager(this)
        couponGoodsListRV.layoutManager = layoutManager
        mCouponGoodsListAdapter =
            CouponGoodsListAdapter()
        // Passes the RecyclerView's parent only for layout params. attachToRoot is false, so the
        // view is not added to that parent.
        emptyView = layoutInflater.inflate(R.layout.item_empty, couponGoodsListRV.parent as ViewGroup, false)
        mCouponGoodsListAdapter.onItemClickListener = this
        mCouponGoodsListAdapter.setOnLoadMoreListener(this, couponGoodsListRV)
        // Load-more starts switched off, and no code in this class switches it back on.
        mCouponGoodsListAdapter.setEnableLoadMore(false)
        couponGoodsListRV.adapter = mCouponGoodsListAdapter
    }

    // For a refresh (true, false), it shows the spinner and then queries. For a next page (false,
    // true), it queries without the spinner. The same two flags go to both the view model and the
    // observer, so they agree on the mode. Each call adds a new observer, tied to this activity's
    // lifecycle.
    fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (isRefresh) {
            couponGoodsRefreshLayout.isRefreshing = true
        }
        mCouponQueryGoodsListVM.queryCouponGoods(mReq, isRefresh, isLoadMore)
            .observe(this, CouponListObserver(this, isRefresh, isLoadMore))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_goods_list
    }

    // This screen hosts no fragments.
    override fun initFragments(bundle: Bundle?) {
    }

}
