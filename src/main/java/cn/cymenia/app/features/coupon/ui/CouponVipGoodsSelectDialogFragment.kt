/*
 * Loads the coupons available for one goods item and lets the user claim one by tapping it in a
 * bottom sheet. showCoupons records the title and goods id. onCreate turns the id into a query
 * request and starts the first load through a view model scoped to this fragment, while
 * onViewCreated builds the list adapter with load-more off and routes item taps back here. A tap
 * records the coupon id, builds a claim request from it and the goods id, and hands the adapter
 * and position to an observer of the claim result.
 */
package cn.cymenia.app.features.coupon.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.CouponActionService
import cn.rensatix.app.CouponListObserver3
import cn.rensatix.app.CouponQueryUseCase
import cn.rensatix.app.CouponReceivedObserver
import cn.rensatix.app.DismissClickListener3
import cn.rensatix.app.R
import cn.rensatix.app.visible
import cn.cymenia.app.features.coupon.adapter.VipCouponSelectAdapter
import cn.cymenia.app.features.coupon.vm.CouponGoodsListVM
import cn.cymenia.domin.bean.coupon.QueryCouponBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CouponVipGoodsSelectDialogFragment : BottomSheetDialogFragment(),
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {
    lateinit var hostActivity: Activity
    lateinit var mVipCouponListAdapter: VipCouponSelectAdapter
    var emptyView: View? = null
    lateinit var mVipCouponQueryListVM: CouponGoodsListVM
    lateinit var mReq: CouponQueryUseCase.CouponRequest
    lateinit var mReceiveCouponReq: CouponActionService.ReceiveCouponParams
    var title = ""
    var goodsId = 0L
    var selectedCouponId = 0L

    fun showCoupons(activity: AppCompatActivity, title: String, goodsId: Long) {
        show(activity.supportFragmentManager, "coupon_dialog")
        this.title = title
        // goodsId is read in onCreate, which runs when the transaction executes after this method
        // returns, so the query request is built with this value.
        this.goodsId = goodsId

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.activity?.let { activity -> this.hostActivity = activity }
        // requireView() succeeds here because onActivityCreated runs after the view has been
        // created.
        val bar: ProgressBar = requireView().findViewById(R.id.coupon_vip_progressBar)
        visible(bar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.common_dialog_style)
        mReq = CouponQueryUseCase.CouponRequest(goodsId)
        // ViewModelProvider(this) scopes the view model to this fragment, so the initial load and
        // every later claim go through the same instance.
        mVipCouponQueryListVM = ViewModelProvider(this).get(CouponGoodsListVM::class.java)
        // The initial load passes refresh as true and loadMore as false.
        loadCoupons(true, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater
            .inflate(R.layout.fragment_vip_good_coupon_select, container, false)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is VipCouponSelectAdapter) {
            // position indexes the adapter's data list; an entry that is not a QueryCouponBean
            // throws ClassCastException.
            selectedCouponId = (adapter.data[position] as QueryCouponBean).id
            mReceiveCouponReq = CouponActionService.ReceiveCouponParams(selectedCouponId, goodsId)
            receiveCoupon(adapter, position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView: TextView = view.findViewById(R.id.vipcouponDialogTitle)
        val closeView: ImageView = view.findViewById(R.id.couponDialogClose)
        val recyclerView: RecyclerView = view.findViewById(R.id.vipCouponRv)
        emptyView = layoutInflater
            .inflate(R.layout.item_empty, recyclerView.parent as ViewGroup, false)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        mVipCouponListAdapter = VipCouponSelectAdapter()
        // Turns off the adapter's load-more behaviour, so the list does not ask for further pages
        // on scroll.
        mVipCouponListAdapter.setEnableLoadMore(false)
        mVipCouponListAdapter.setOnItemClickListener(this)
        recyclerView.adapter = mVipCouponListAdapter
        closeView.setOnClickListener(DismissClickListener3(this))
        titleView.text = title
    }

    private fun receiveCoupon(adapter: VipCouponSelectAdapter, position: Int) {
        // Each tap starts a new exchange and registers a new observer tied to the fragment's
        // lifecycle rather than to its view's.
        mVipCouponQueryListVM.exchangeCoupon(mReceiveCouponReq)
            .observe(this, CouponReceivedObserver(this, adapter, position))
    }

    private fun loadCoupons(refresh: Boolean, loadMore: Boolean) {
        mVipCouponQueryListVM.queryCoupons(mReq, refresh, loadMore)
            .observe(this, CouponListObserver3(this, refresh, loadMore))
    }


}
