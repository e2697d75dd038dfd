/*
 * Shows the detail page of one VIP benefit good: the screen opens with a goods id, asks the view
 * model for that good's detail and renders it in one RecyclerView through a chain of delegate
 * adapters. launch puts the id into the intent, initViews reads it back and builds the adapter
 * list, and initData starts observing the LiveData returned by getVipGoodsDetail.
 * VipGoodsDetailObserver turns each Resource status into loading, bound or error UI. On success,
 * bindGoodsDetail feeds each adapter by its fixed index and stores the bean, which the buy button
 * later uses to open order confirmation.
 */
package cn.cymenia.app.features.goods.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.AccountManager
import cn.rensatix.app.GetVipGoodsDetailUseCase
import cn.cymenia.app.widget.vlayout.VirtualAdapter.OnItemChildClickListener
import cn.rensatix.app.R
import cn.rensatix.app.Resource
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.coupon.ui.CouponVipGoodsSelectDialogFragment
import cn.cymenia.app.features.goods.adapter.GoodsDetailTitleAdapter
import cn.cymenia.app.features.goods.adapter.GoodsTaobaoGraphicAdapter
import cn.cymenia.app.features.goods.adapter.VipGoodsDetailBannerAdapter
import cn.cymenia.app.features.goods.adapter.VipGoodsDetailImageAdapter
import cn.cymenia.app.features.goods.adapter.VipGoodsDetailInfoAdapter
import cn.cymenia.app.features.goods.adapter.VipGoodsServiceAdapter
import cn.cymenia.app.features.goods.vm.VipGoodsDetailVM
import cn.rensatix.app.hide
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.rensatix.app.show
import cn.rensatix.app.toast
import cn.cymenia.app.widget.vlayout.VirtualAdapter
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import cn.cymenia.domin.bean.goods.VipGoodsGraphicDetail
import cn.cymenia.domin.bean.goods.taobao.TaoBaoGraphicDetail
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import kotlinx.android.synthetic.main.activity_vip_benefits_goods_detail.*

class VipBenefitsGoodsDetailActivity : BaseTopBarActivity(), OnItemChildClickListener {

    // Filled from the intent extra in initViews and 0 when the extra is missing; initData builds
    // its request from it, so it must be set before initData runs.
    private var goodsId = 0L
    // Null until a successful resource is bound, so a buy click before then does nothing.
    private var goodsDetail: VipGoodsDetailBean? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_vip_benefits_goods_detail
    }

    override fun getTitleRes(): Int {
        return R.string.goods_detail
    }

    companion object {
        const val EXTRA_VIP_GOODS_ID = "vgi"

        /**
         * Nothing is started when checkLogin returns false.
         */
        fun launch(context: Context, id: Long) {
            if (!AccountManager.checkLogin()) return
            val intent = Intent(context, VipBenefitsGoodsDetailActivity::class.java)
            intent.putExtra(EXTRA_VIP_GOODS_ID, id)
            context.startActivity(intent)
        }
    }


    // bindGoodsDetail looks adapters up by their position in this list, so the order set in
    // setupRecyclerView is part of its contract.
    private lateinit var adapterList: MutableList<DelegateAdapter.Adapter<*>>
    private lateinit var virtualAdapter: VirtualAdapter
    private fun setupRecyclerView() {
        val viewPool = RecyclerView.RecycledViewPool()
        recyclerView.setRecycledViewPool(viewPool)
        // The pool caps how many recycled views are kept per view type id, and these ids must
        // match the view types the delegate adapters report.
        viewPool.setMaxRecycledViews(137, 3)
        viewPool.setMaxRecycledViews(138, 1)
        viewPool.setMaxRecycledViews(139, 1)
        viewPool.setMaxRecycledViews(133, 1)
        viewPool.setMaxRecycledViews(134, 10)
        viewPool.setMaxRecycledViews(142, 1)

        val layoutManager = VirtualLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        virtualAdapter = VirtualAdapter(layoutManager)
        recyclerView.adapter = virtualAdapter

        adapterList = ArrayList()
        // Indexes 0 to 5 are banner, image, info, title, graphic and service; reordering or
        // inserting here shifts the indexes used in bindGoodsDetail and breaks its casts.
        adapterList.add(VipGoodsDetailBannerAdapter())
        adapterList.add(VipGoodsDetailImageAdapter())
        adapterList.add(VipGoodsDetailInfoAdapter())
        adapterList.add(GoodsDetailTitleAdapter())
        adapterList.add(GoodsTaobaoGraphicAdapter())
        adapterList.add(VipGoodsServiceAdapter())

        virtualAdapter.setAdapters(adapterList)
    }

    private lateinit var goodsDetailViewModel: VipGoodsDetailVM
    override fun createViewModel(): ViewModel {
        // The view model is kept in a field as well as returned, because initData calls it
        // directly.
        return ViewModelProvider(this)[VipGoodsDetailVM::class.java].also {
            goodsDetailViewModel = it
        }
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.buyNow -> {
                goodsDetail?.let {
                    // A null id is sent as -1.
                    ConfirmOrderNewActivity.launch(this, it.id ?: -1)
                }
            }
        }
    }


    override fun initData() {
        val request = GetVipGoodsDetailUseCase.VipGoodsDetailRequest(goodsId)
        goodsDetailViewModel.getVipGoodsDetail(request).observe(
            this@VipBenefitsGoodsDetailActivity,
            VipGoodsDetailObserver(this@VipBenefitsGoodsDetailActivity)
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        swipeRefresh.isEnabled = false
        setupRecyclerView()
        buyNow.setOnClickListener(this)
        goodsId = intent.getLongExtra(EXTRA_VIP_GOODS_ID, 0)
    }

    override fun onItemChildClick(
        adapter: RecyclerView.Adapter<*>?,
        view: View?,
        position: Int
    ) {
        // Child clicks arrive from the info adapter, which registers this activity as its listener
        // in bindGoodsDetail.
        when (view?.id) {
            R.id.goCollectCoupon -> {
                CouponVipGoodsSelectDialogFragment().showCoupons(
                    this,
                    getString(R.string.can_receive_coupons),
                    goodsId
                )
            }
        }
    }

    fun bindGoodsDetail(rd: Resource<VipGoodsDetailBean>) {

        // Only a successful load enables buying.
        buyNow.isEnabled = true

        recyclerView.show()
        pbLoading.hide()

        // activity type 5 pays a deposit first
        if (rd.data?.actType == 5) {
            // Other activity types keep the button's existing text.
            buyNow.text = getString(R.string.pay_front_money)
        }


        // This is a hard cast, so a different adapter at index 0 would throw, while the later
        // lookups use as? and only skip their update.
        val bannerAdapter = adapterList[0] as VipGoodsDetailBannerAdapter
        rd.data?.smallImages?.let {
            bannerAdapter.banners = it as ArrayList<String>
        }

        (adapterList[1] as? VipGoodsDetailImageAdapter)?.type = rd.data?.type ?: -1

        (adapterList[2] as? VipGoodsDetailInfoAdapter)?.also {
            // The listener is set on every successful bind, even when the data is null.
            it.setOnItemChildClickListener(this)
            rd.data?.let { bean ->
                it.setData(bean)
            }
        }

        // An absent or empty list leaves the graphic adapter's earlier data in place; index 3, the
        // title adapter, gets no data here.
        rd.data?.detailList?.let { d ->
            if (d.isNotEmpty()) {
                val taoBaoAdapter = adapterList[4] as? GoodsTaobaoGraphicAdapter
                val taoBaoDetails = convertGraphicDetails(d)
                taoBaoAdapter?.setNewData(taoBaoDetails)
            }
        }

        (adapterList[5] as? VipGoodsServiceAdapter)?.type = rd.data?.type ?: -1

        // This is stored last, after all adapters are updated, and a null data value clears it.
        goodsDetail = rd.data

    }


    // Maps each detail to one TaoBaoGraphicDetail, keeping the order; a null width or height stays
    // null instead of taking a default.
    private fun convertGraphicDetails(details: List<VipGoodsGraphicDetail>): List<TaoBaoGraphicDetail> {
        val taoBaoDetails = mutableListOf<TaoBaoGraphicDetail>()
        for (detail in details) {
            val url = detail.detailPic.toString()
            val w = detail.width?.toInt()
            val h = detail.height?.toInt()
            val taoBaoDetail = TaoBaoGraphicDetail(url, w, h)
            taoBaoDetails.add(taoBaoDetail)
        }
        return taoBaoDetails
    }

    class VipGoodsDetailObserver(private val activity: VipBenefitsGoodsDetailActivity) :
        Observer<Resource<VipGoodsDetailBean>> {
        /**
         * Statuses other than these three are ignored.
         */
        override fun onChanged(rd: Resource<VipGoodsDetailBean>) {
            when (rd.status) {
                Resource.LOADING -> {
                    activity.recyclerView.hide()
                    activity.pbLoading.show()
                }
                Resource.SUCCESS -> {
                    activity.bindGoodsDetail(rd)
                }
                // The list is shown again so that content from an earlier bind stays visible
                // behind the toast.
                Resource.ERROR -> {
                    activity.pbLoading.hide()
                    activity.recyclerView.show()
                    rd.message.toast()
                }
            }
        }
    }
}
