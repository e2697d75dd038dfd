/*
 * Shows the user's income detail screen. initViews wires clicks, fonts and two horizontal lists,
 * one for today's items and one for the month's; each list is a MultiTypeAdapter over a sourceList
 * list held in this activity. initData shows loading and subscribes an IncomeDetailObserver, which
 * is handed the activity itself, to the view model's income data. The lists, adapters and bar
 * setup methods are internal, so other code in the module can reach them. Clicks open withdraw,
 * order or month pages or a help dialog, and list item taps open orders by source.
 */
package cn.cymenia.app.navigation.mine.incomext

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.BackClickAction
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.DismissDialogClickListener
import cn.rensatix.app.IncomeDetailObserver
import cn.rensatix.app.R
import cn.rensatix.app.SizeConverter
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.getTypeface
import cn.cymenia.app.navigation.mine.orders.OrderSummaryActivity
import cn.cymenia.app.navigation.mine.orders.OrdersAllActivity
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity
import cn.rensatix.app.throttleClick
import cn.cymenia.domin.bean.order.sourceList

import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * Acts as click listener for both list binders, so a tap on a today item or a month item lands in
 * onItemClick.
 */
class XtIncomeDetailActivity : BaseTopBarActivity(), XtIncomeMonthAdapter.OnItemClickListener, XtIncomeTodayAdapter.OnItemClickListener {
    private lateinit var incomeVM: XtIncomeVM

    override fun getLayoutId(): Int = R.layout.activity_xt_income_detail
    override fun bindViewModels(): Boolean = false

    /**
     * Creates the XtIncomeVM scoped to this activity and keeps it in incomeVM. Because incomeVM is
     * lateinit, this must run before initData calls loadData, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override fun createViewModel(): ViewModel? {
        incomeVM = ViewModelProvider(this).get(XtIncomeVM::class.java)
        return incomeVM
    }

    /**
     * initViews hands these exact list objects to the adapters, so their contents must be changed
     * in place. Assigning a new list to either field would leave its adapter showing the old one.
     */
    internal var todayItems = ArrayList<sourceList>()
    internal var monthItems = ArrayList<sourceList>()
    internal lateinit var todayMultiAdapter: MultiTypeAdapter
    internal lateinit var monthMultiAdapter: MultiTypeAdapter

    private lateinit var todayAdapter: XtIncomeTodayAdapter
    private lateinit var monthAdapter: XtIncomeMonthAdapter
    /**
     * Routes taps from the views registered in initViews. withdraw and estimateLL both open
     * WithdrawActivity, and both order-all rows open OrderSummaryActivity. Ids without a branch do
     * nothing.
     */
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            // Ids here come from me.jessyan.peach.shop.R, but initViews registers views by
            // cn.rensatix.app.R ids. A branch only fires when both resolve to the same value.
            me.jessyan.peach.shop.R.id.withdraw -> {
                startActivity(Intent(this, WithdrawActivity::class.java))
            }
            me.jessyan.peach.shop.R.id.estimateLL -> {
                startActivity(Intent(this, WithdrawActivity::class.java))
            }
            me.jessyan.peach.shop.R.id.month_estimate -> {
                startActivity(Intent(this, XtIncomeMonthDetailActivity::class.java))
            }
            me.jessyan.peach.shop.R.id.benefit_help->{
                // Help text on when monthly income becomes withdrawable, with a worked example; it
                // is shown through showExplain.
                val todayTip = "每月25号提现收益是上月确认收货订单的收益。\n举例：\n1月预估收益1000元，其中500元的订单是1月内确认收货，则2月25日结算。剩余500元的订单是2月份内确认收货，则3月25日结算。"
                showExplain(todayTip)
            }
            me.jessyan.peach.shop.R.id.todayJumpOrderAll, me.jessyan.peach.shop.R.id.monthJumpOrderAll -> {
                startActivity(Intent(this, OrderSummaryActivity::class.java))
            }
        }

    }

    override fun initData() {
        showLoading()
        loadData()
    }

    private fun loadData() {
        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is at least started, and it is removed when the activity is destroyed.
        incomeVM.fetchMineIncome().observe(this, IncomeDetailObserver(this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val back: ImageView = findViewById(R.id.back)
        back.throttleClick(action = BackClickAction(this))

        findViewById<QMUIRoundButton>(R.id.withdraw).setOnClickListener(this)
        findViewById<ImageView>(R.id.benefit_help).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.estimateLL).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.month_estimate).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.todayJumpOrderAll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.monthJumpOrderAll).setOnClickListener(this)

        // One typeface from getTypeface is applied to every amount and count text view below.
        val typeFace = getTypeface()

        findViewById<TextView>(R.id.benefit_total_Num).setTypeface(typeFace)
        findViewById<TextView>(R.id.benefit_can_Withdraw_Total).setTypeface(typeFace)
        findViewById<TextView>(R.id.month_can_Withdraw_total).setTypeface(typeFace)
        findViewById<TextView>(R.id.withdrawIntotal).setTypeface(typeFace)
        findViewById<TextView>(R.id.paid_OrderNum).setTypeface(typeFace)
        findViewById<TextView>(R.id.estimateBenefit).setTypeface(typeFace)
        findViewById<TextView>(R.id.paid_OrderNumMonth).setTypeface(typeFace)
        findViewById<TextView>(R.id.estimateBenefitMonth).setTypeface(typeFace)
        findViewById<TextView>(R.id.stateEstimateBenefit).setTypeface(typeFace)
        findViewById<TextView>(R.id.withdrawIntotal_Total).setTypeface(typeFace)

        // Both lists scroll horizontally. Each RecyclerView needs its own LayoutManager, because
        // attaching one instance to a second RecyclerView throws IllegalArgumentException; that is
        // why a new manager is made for the month list.
        var manager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.benefitRecycle).layoutManager = manager
        todayAdapter = XtIncomeTodayAdapter()
        todayMultiAdapter = MultiTypeAdapter()
        monthMultiAdapter = MultiTypeAdapter()
        todayMultiAdapter.apply {
            // Every sourceList in the today list is bound by todayAdapter. The month list
            // registers the same class with monthAdapter, so each list has its own binder and its
            // own click source.
            register(sourceList::class, todayAdapter)
            items = todayItems
        }

        findViewById<RecyclerView>(R.id.benefitRecycle).adapter = todayMultiAdapter

        manager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.benefitRecycleMonth).layoutManager = manager

        monthAdapter = XtIncomeMonthAdapter()
        monthMultiAdapter.apply {
            register(sourceList::class, monthAdapter)
            items = monthItems
        }
        findViewById<RecyclerView>(R.id.benefitRecycleMonth).adapter = monthMultiAdapter

        // Both binders report item taps back to onItemClick.
        monthAdapter.setOnItemClickListener(this)
        todayAdapter.setOnItemClickListener(this)
    }

    /**
     * Turns the month SeekBar into a read-only scroll indicator for the month list. Call it once
     * after the list exists, since every call adds another scroll listener.
     */
    internal fun setupMonthBar() {
        ViewUtils.initSeekBar(findViewById<SeekBar>(R.id.monthRecycleBar))
        // Disabled so the user cannot drag it; it only follows the list.
        findViewById<SeekBar>(R.id.monthRecycleBar).isEnabled = false
        // With no thumb offset, the thumb stays within the track ends. The next line resizes the
        // thumb to 48 px by 5 dp, which needs the thumb to be a GradientDrawable.
        findViewById<SeekBar>(R.id.monthRecycleBar).thumbOffset = 0
        (findViewById<SeekBar>(R.id.monthRecycleBar)?.thumb as GradientDrawable).setSize(48, SizeConverter.dpToPx(5.0f))
        findViewById<SeekBar>(R.id.monthRecycleBar).invalidate()
        findViewById<RecyclerView>(R.id.benefitRecycleMonth).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Max is range minus extent, the furthest the list can scroll, and progress is the
                // current offset. Example: a range of 1000 px and an extent of 400 px give max
                // 600, so after scrolling 300 px the thumb sits halfway. Whatever the sign of dx,
                // progress is set to p.
                val offset = recyclerView.computeHorizontalScrollExtent()
                val h = recyclerView.computeHorizontalScrollRange()
                val p = recyclerView.computeHorizontalScrollOffset()
                findViewById<SeekBar>(R.id.monthRecycleBar).max = h - offset
                // RecyclerView reports dx 0 after a layout pass; the bar follows p then too.
                if (dx == 0) {
                    findViewById<SeekBar>(R.id.monthRecycleBar).progress = p
                } else if (dx > 0) {
                    findViewById<SeekBar>(R.id.monthRecycleBar).progress = p
                } else if (dx < 0) {
                    findViewById<SeekBar>(R.id.monthRecycleBar).progress = p
                }

            }
        })
    }

    /**
     * Same read-only indicator as setupMonthBar, but for the today list and its benefitRecycleBar.
     */
    internal fun setupBenefitBar() {
        ViewUtils.initSeekBar(findViewById<SeekBar>(R.id.benefitRecycleBar))
        findViewById<SeekBar>(R.id.benefitRecycleBar).isEnabled = false
        findViewById<SeekBar>(R.id.benefitRecycleBar).thumbOffset = 0
        (findViewById<SeekBar>(R.id.benefitRecycleBar)?.thumb as GradientDrawable).setSize(48, SizeConverter.dpToPx(5.0f))
        findViewById<SeekBar>(R.id.benefitRecycleBar).invalidate()

        findViewById<RecyclerView>(R.id.benefitRecycle).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = recyclerView.computeHorizontalScrollExtent()
                val h = recyclerView.computeHorizontalScrollRange()
                val p = recyclerView.computeHorizontalScrollOffset()

                findViewById<SeekBar>(R.id.benefitRecycleBar).max = h - offset
                if (dx == 0) {
                    findViewById<SeekBar>(R.id.benefitRecycleBar).progress = p
                } else if (dx > 0) {
                    findViewById<SeekBar>(R.id.benefitRecycleBar).progress = p
                } else if (dx < 0) {
                    findViewById<SeekBar>(R.id.benefitRecycleBar).progress = p
                }

            }
        })
    }

    //弹窗
    internal var explainDialog: CommonDialog? = null
    /**
     * Builds and shows the dialog only while explainDialog is null, then keeps the built dialog in
     * that field. The desClose view gets a DismissDialogClickListener.
     */
    private fun showExplain(tips: String) {
        if (explainDialog == null) {
            explainDialog = CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_income_explain_des)
                    .setText(R.id.desContent, tips)
                    .setOnClickListener(R.id.desClose, DismissDialogClickListener(this))
                    .setStyle(0)
                    .show()
        }
    }

    /**
     * For TB, JD, PD, EL and VS, opens the order list filtered by the tapped item's orderSource.
     * SI, KL, MT and any other value do nothing.
     */
    override fun onItemClick(view: View, item: sourceList) {
        when (item.orderSource) {
            "TB" -> OrdersAllActivity.start(this, "TB")
            "JD" -> OrdersAllActivity.start(this, "JD")
            "PD" -> OrdersAllActivity.start(this, "PD")
            "EL" -> OrdersAllActivity.start(this, "EL")
            "VS" -> OrdersAllActivity.start(this, "VS")
            "SI","KL","MT"->{}
        }
    }
}
