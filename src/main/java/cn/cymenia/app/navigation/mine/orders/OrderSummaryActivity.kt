/*
 * Shows an order summary screen with two lists: six fixed order sources built locally, and a
 * four-column grid of further order entries loaded through OrderListVM. createViewModel must run
 * before initData, because loadData reads the lateinit view model and would otherwise throw
 * UninitializedPropertyAccessException. Tapping a source row opens OrdersAllActivity with a
 * platform code chosen by the row's position. Tapping a grid entry opens that entry's link as an
 * H5 jump.
 */
package cn.cymenia.app.navigation.mine.orders

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.OtherOrdersObserver
import cn.rensatix.app.R
import cn.rensatix.app.SummaryItem
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.navigation.mine.orders.adapter.OrdersSummaryMainAdapter
import cn.cymenia.app.navigation.mine.orders.adapter.OrdersSummaryOtherAdapter
import cn.cymenia.app.navigation.mine.orders.vm.OrderListVM
import cn.cymenia.domin.bean.order.OtherOrdersBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean

import com.drakeet.multitype.MultiTypeAdapter

/**
 * 我的订单列表
 */
class OrderSummaryActivity : BaseTopBarActivity(),
    OrdersSummaryMainAdapter.OnItemClickListener,
    OrdersSummaryOtherAdapter.OnItemClickListener {
    private lateinit var mAdapter: MultiTypeAdapter
    private lateinit var mMainAdapter: OrdersSummaryMainAdapter
    internal lateinit var mOtherAdapter: OrdersSummaryOtherAdapter
    override fun getLayoutId(): Int = R.layout.activity_order_summary
    override fun getTitleRes(): Int = R.string.order
    private lateinit var mOrderListVM: OrderListVM
    /**
     * sourceNames and sourceDescriptions are parallel lists read by the same index in initViews,
     * so both need at least six entries in matching order.
     */
    private val sourceNames = listOf(
        "淘宝天猫订单",
        "拼多多订单",
        "京东订单",
        "唯品会",
        "外卖订单",
        "会员权益订单"
    )
    private val sourceDescriptions = listOf(
        "海量商品 质优价廉",
        "乐趣分享实惠 享受共享新体验",
        "多快好省 只为品质生活",
        "唯品会",
        "饿了么、美团",
        "小桃会员专属商品"
    )
    private val items = ArrayList<Any>()

    private fun loadData() {
        // The LiveData is observed with this activity as lifecycle owner, so updates stop once the
        // activity is destroyed.
        mOrderListVM.loadOtherOrders().observe(this, OtherOrdersObserver(this))
    }

    override fun createViewModel(): ViewModel? {
        mOrderListVM = ViewModelProvider(this)[OrderListVM::class.java]
        return mOrderListVM
    }

    override fun initData() {
        loadData()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mMainAdapter = OrdersSummaryMainAdapter()
        mOtherAdapter = OrdersSummaryOtherAdapter()
        mAdapter = MultiTypeAdapter()
        mAdapter.register(SummaryItem::class, mMainAdapter)
        // The adapter holds this same list object, so the rows added below show up in it;
        // notifyDataSetChanged then refreshes the view once, after all six are in.
        mAdapter.items = items
        // Builds one SummaryItem per index 0..5, with the index as the first argument. For
        // example, index 2 pairs the third name with the third description.
        for (i in 0..5) {
            val item = SummaryItem(
                i,
                sourceNames[i],
                sourceDescriptions[i],
                "加油订单",
                null
            )

            items.add(item)
        }
        findViewById<RecyclerView>(R.id.main_RecyclerView).setAdapter(mAdapter)
        val manager = GridLayoutManager(this, 4)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.otherOrders).setLayoutManager(manager)
        findViewById<RecyclerView>(R.id.otherOrders).setAdapter(mOtherAdapter)
        mMainAdapter.listener = this

        mAdapter.notifyDataSetChanged()

        mOtherAdapter.setOnItemClickListener(this)
    }


    /**
     * Maps the row position to the platform code that OrdersAllActivity.setupTabs switches on; for
     * example, position 5 sends "VIP". A position outside 0..5 does nothing.
     */
    override fun onItemClick(item: SummaryItem, position: Int) {
        when (position) {
            0 -> OrdersAllActivity.start(this, "TB")
            1 -> OrdersAllActivity.start(this, "PD")
            2 -> OrdersAllActivity.start(this, "JD")
            3 -> OrdersAllActivity.start(this, "VS")
            4 -> OrdersAllActivity.start(this, "EL")
            5 -> OrdersAllActivity.start(this, "VIP")
        }
    }

    override fun onItemClick(item: OtherOrdersBean, position: Int) {
        NavigationHelper.openJump(this, GeneralAdsBean("H5", item.linkUr))
    }

}
