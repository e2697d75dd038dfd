/*
 * Shows one platform's orders as tabbed pages in a ViewPager, picking the pager adapter and tab
 * titles from the platform code that start puts into the launching intent. initViews fills the
 * title lists and reads the code before it calls setupTabs, so the lists are complete before any
 * adapter receives them. Codes EL, TB, PD, JD and VS share OrdersAllPagerAdapter, while JT and VIP
 * each use their own adapter. The activity has no view model; besides the pages, it wires the back
 * button, the radio group and a tap that loads order instructions.
 */
package cn.cymenia.app.navigation.mine.orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager

import cn.rensatix.app.Analytics
import cn.rensatix.app.BackClickListener
import cn.rensatix.app.CheckedChangeListener
import cn.rensatix.app.InstructionObserver
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.rensatix.app.getColorById
import cn.cymenia.app.navigation.mine.orders.adapter.OrdersHaiTaoPagerAdapter
import cn.cymenia.app.navigation.mine.orders.vip.VipOrdersAllPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

/**
 * 订单信息列表
 */
class OrdersAllActivity : BaseSupportActivity() {

    /**
     * Filled in initViews with "全部" as the first tab. The VIP and cross-border (JT) pagers take
     * deliveryStatuses as titles, every other pager takes paymentStatuses.
     */
    private val paymentStatuses = ArrayList<String>()
    private val deliveryStatuses = ArrayList<String>()
    private val platformNames = ArrayList<String>()
    private var typeOrder:String = ""

    private lateinit var mOrderPagerAdapter: OrdersAllPagerAdapter
    private lateinit var mVipOrderPagerAdapter: VipOrdersAllPagerAdapter
    private lateinit var haiTaoPagerAdapter: OrdersHaiTaoPagerAdapter

    /**
     * fragment
     *
     * @param savedInstanceState Bundle
     */
    override fun initFragments(savedInstanceState:Bundle?) {

    }

    /**
     * 绑定viewModel
     *
     * @return ViewModel?
     */
    override fun createViewModel(): ViewModel? = null

    /**
     * Returns false; instead, initViews sets up the status bar directly with ImmersionBar, white
     * with dark text, through statusBarView.
     */
    override fun useImmersionBar(): Boolean = false

    /**
     * 初始化界面
     *
     * @param savedInstanceState Bundle
     */
    override fun initViews(savedInstanceState:Bundle?) {
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.statusBarView)).statusBarDarkFont(true)
            .statusBarColor(R.color.colorWhite).init()
        findViewById<ImageView>(R.id.ordersback).setOnClickListener(BackClickListener(this))
        findViewById<LinearLayout>(R.id.orderInstructionLayout).setOnClickListener(this)

        platformNames.add("全部")
        platformNames.add("淘宝")
        platformNames.add("拼多多")
        platformNames.add("饿了么")


        paymentStatuses.add("全部")
        paymentStatuses.add("已付款")
        paymentStatuses.add("已结算")
        paymentStatuses.add("已失效")

        deliveryStatuses.add("全部")
        deliveryStatuses.add("待付款")
        deliveryStatuses.add("待发货")
        deliveryStatuses.add("待收货")
        deliveryStatuses.add("已完成")

        // The !! throws NullPointerException when the intent lacks the "to" extra, so the activity
        // must be launched through start or with that extra set.
        typeOrder = intent.getStringExtra(TYPE_ORDER)!!
        setupTabs(TYPE_NORMAL)
        findViewById<RadioGroup>(R.id.rg_orders).setOnCheckedChangeListener(CheckedChangeListener(this))
    }

    /**
     * The Int parameter shadows the String field of the same name. The when reads this.typeOrder,
     * the platform code, while the parameter is only forwarded to setupOrderPager as the order
     * type. An unmatched code attaches no adapter. Each matched call creates a new adapter and
     * replaces the one on the ViewPager.
     */
    internal fun setupTabs(typeOrder: Int) {
        when(this.typeOrder){
            "EL" -> setupOrderPager("EL",typeOrder)
            "TB" -> setupOrderPager("TB",typeOrder)
            "PD" -> setupOrderPager("PD",typeOrder)
            "JD" -> setupOrderPager("JD",typeOrder)
            "VS" -> setupOrderPager("VS",typeOrder)
            "JT" -> {
                haiTaoPagerAdapter = OrdersHaiTaoPagerAdapter(supportFragmentManager)
                haiTaoPagerAdapter.setTitles(deliveryStatuses)
                findViewById<ViewPager>(R.id.ordersViewPager).adapter = haiTaoPagerAdapter
                findViewById<TabLayout>(R.id.orders_tablayout).setupWithViewPager(findViewById(R.id.ordersViewPager))
            }
            "VIP" -> {
                // Only the VIP branch relabels and recolours the first radio button; it leaves the
                // second radio button untouched, unlike the shared branch, which makes it visible.
                findViewById<RadioButton>(R.id.firstRadioButton).text = "桃粉权益"
                findViewById<RadioButton>(R.id.firstRadioButton).setTextColor(getColorById(R.color.colorBlack))
                mVipOrderPagerAdapter = VipOrdersAllPagerAdapter(supportFragmentManager)
                mVipOrderPagerAdapter.setTitles(deliveryStatuses)
                findViewById<ViewPager>(R.id.ordersViewPager).adapter = mVipOrderPagerAdapter
                // A limit equal to the page count keeps every page's fragment alive instead of
                // recreating it when the user switches between distant tabs.
                findViewById<ViewPager>(R.id.ordersViewPager).offscreenPageLimit = mVipOrderPagerAdapter.count
                findViewById<TabLayout>(R.id.orders_tablayout).setupWithViewPager(
                    findViewById<ViewPager>(
                        R.id.ordersViewPager
                    )
                )
            }
        }


    }

    /**
     * Configures the adapter fully before attaching it: payment-status titles, platform code and
     * order type. This way the TabLayout reads the final titles when setupWithViewPager runs.
     */
    private fun setupOrderPager(type:String, typeOrder: Int){
        ViewUtils.visible(findViewById<RadioButton>(R.id.secondRadioButton))
        mOrderPagerAdapter = OrdersAllPagerAdapter(supportFragmentManager)
        mOrderPagerAdapter.setTitles(paymentStatuses)
        mOrderPagerAdapter.setPlatForm(type)
        mOrderPagerAdapter.setOrderType(typeOrder)
        findViewById<ViewPager>(R.id.ordersViewPager).adapter = mOrderPagerAdapter
        findViewById<ViewPager>(R.id.ordersViewPager).offscreenPageLimit = mOrderPagerAdapter.count
        findViewById<TabLayout>(R.id.orders_tablayout).setupWithViewPager(
            findViewById<ViewPager>(
                R.id.ordersViewPager
            )
        )
    }

    /**
     * Only a click on orderInstructionLayout does anything: it loads the instruction data and
     * observes it with this activity as lifecycle owner.
     */
    override fun onClickSafe(v:View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.orderInstructionLayout -> { Analytics.instance.loadOrderInstruction().observe(this, InstructionObserver(this))}
        }
    }

    /**
     * 绑定layout
     *
     * @return Int
     */
    override fun getLayoutId():Int = R.layout.activity_orders_all

    companion object {

        /**
         * Intent extra key under which start stores the platform code and initViews reads it back.
         */
        const val TYPE_ORDER = "to"

        /**
         * Order-type values handed to setupTabs; initViews always starts with TYPE_NORMAL.
         */
        val TYPE_NORMAL = 1
        val TYPE_SECOND = 2
        val TYPE_THIRD = 3

        /**
         * Launches the activity for one platform code; for example, OrderSummaryActivity passes
         * "JD" for its third row.
         */
        fun start(context:Context, typeOrder:String) {
            val starter = Intent(context, OrdersAllActivity::class.java)
            starter.putExtra(TYPE_ORDER, typeOrder)
            context.startActivity(starter)
        }
    }


}
