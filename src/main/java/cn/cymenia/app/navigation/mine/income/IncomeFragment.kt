/*
 * Shows one income page, either online-order income or recharge income, chosen by an integer type
 * kept in the fragment arguments. newInstance stores the type and onCreate reads it back. When the
 * fragment becomes visible, it shows one of two containers and binds the row click listeners. On
 * the recharge page it also fetches recharge income through IncomeViewModel and writes the figures
 * into today/yesterday rows that both pages share. bindUserIncome fills the online figures, but
 * nothing in this class calls it directly.
 */
package cn.cymenia.app.navigation.mine.income

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.Analytics
import cn.rensatix.app.IncomeObserver
import cn.rensatix.app.LiveDataHelper
import cn.rensatix.app.OnlineCalcIncomeTextClickListener
import cn.rensatix.app.OnlineEstimateIncomeRTextClickListener
import cn.rensatix.app.OnlineEstimateIncomeTextClickListener
import cn.rensatix.app.R
import cn.rensatix.app.RechargeCalcIncomeTextClickListener
import cn.rensatix.app.RechargeEstimateIncomeRTextClickListener
import cn.rensatix.app.Resource
import cn.rensatix.app.TodayEstimateTextClickListener
import cn.rensatix.app.TodayPaymentSlipTextClickListener
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.YesterdayEstimateTextClickListener
import cn.rensatix.app.YesterdayPaymentSlipTextClickListener
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.mine.withdraw.WithdrawRecordActivity
import cn.cymenia.domin.bean.order.RechargeIncomeBean
import cn.cymenia.domin.bean.order.UserIncomeBean

class IncomeFragment : BaseSupportFragment() {

    /**
     * Set in initImmersionBar; it is lateinit, so the recharge branch of onSupportVisible needs
     * that call to have run first.
     */
    private lateinit var mIncomeViewModel: IncomeViewModel
    /**
     * Stays -1 when there are no arguments, and -1 then falls into the recharge branch below.
     */
    private var incomeType = -1

    override fun getLayoutId() = R.layout.fragment_online

    override fun isImmersionEnabled() = false

    /**
     * Creates the IncomeViewModel scoped to this fragment and returns it, storing it in
     * mIncomeViewModel on the way.
     */
    override fun initImmersionBar(): ViewModel? {
        mIncomeViewModel = ViewModelProvider(this).get(IncomeViewModel::class.java)
        return mIncomeViewModel
    }

    companion object {

        const val TYPE_ONLINE = 0          //线上订单类型标志
        const val TYPE_RECHARGE = 1        //充值推广奖类型标志
        const val ARG_INCOME_TYPE = "income_type"

        @JvmStatic
        fun newInstance(type: Int) = IncomeFragment().apply {
            arguments = Bundle().apply { putInt(ARG_INCOME_TYPE, type) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 when the key is missing, so a bundle without the key yields
        // TYPE_ONLINE.
        arguments?.let { arg -> incomeType = arg.getInt(ARG_INCOME_TYPE) }
    }

    /**
     * Runs once, when the fragment is first shown: listeners are bound and, on the recharge page,
     * a recharge fetch starts.
     */
    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)

        // Only TYPE_ONLINE picks the online container. Any other value, such as 1 from the second
        // pager tab or -1 with no arguments, shows the recharge container and starts a fetch.
        when (incomeType) {
            TYPE_ONLINE -> {
                ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.onLineIncomeView))
                ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.rechargeIncomeView))
                bindClickListeners(incomeType)
            }
            else -> {
                ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.onLineIncomeView))
                ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.rechargeIncomeView))
                bindClickListeners(incomeType)
                // Each pass through this branch builds a new LiveData, starts another request and
                // adds another observer that feeds bindRechargeIncome.
                LiveDataHelper.observe(this, mIncomeViewModel.loadRechargeIncome(), ::bindRechargeIncome)
            }
        }

        // Passing the fragment as listener sends these two ids to onClickView.
        requireView().findViewById<TextView>(R.id.incomeCalcDetail).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.cashWithdrawDetail).setOnClickListener(this)
    }

    /**
     * Listeners are bound inside both containers whichever one is visible. Scoping each lookup to
     * its container makes the same id, such as calcIncomeText, resolve to that container's own
     * view.
     */
    private fun bindClickListeners(incomeType: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.onLineIncomeView)
            .findViewById<TextView>(R.id.calcIncomeText)
            .setOnClickListener(OnlineCalcIncomeTextClickListener(this))

        requireView().findViewById<ConstraintLayout>(R.id.onLineIncomeView)
            .findViewById<TextView>(R.id.estimateIncomeText)
            .setOnClickListener(OnlineEstimateIncomeTextClickListener(this))

        requireView().findViewById<ConstraintLayout>(R.id.onLineIncomeView)
            .findViewById<TextView>(R.id.estimateIncomeRText)
            .setOnClickListener(OnlineEstimateIncomeRTextClickListener(this))

        requireView().findViewById<ConstraintLayout>(R.id.rechargeIncomeView)
            .findViewById<TextView>(R.id.calcIncomeText)
            .setOnClickListener(RechargeCalcIncomeTextClickListener(this))

        requireView().findViewById<ConstraintLayout>(R.id.rechargeIncomeView)
            .findViewById<TextView>(R.id.estimateIncomeRText)
            .setOnClickListener(RechargeEstimateIncomeRTextClickListener(this))

        // These four rows are looked up from the root, so the online and recharge pages share
        // them.
        requireView().findViewById<TextView>(R.id.toadyPaymentSlipText)
            .setOnClickListener(TodayPaymentSlipTextClickListener(this))
        requireView().findViewById<TextView>(R.id.toadyEstimateText)
            .setOnClickListener(TodayEstimateTextClickListener(this))
        requireView().findViewById<TextView>(R.id.yesterdayPaymentSlipText)
            .setOnClickListener(YesterdayPaymentSlipTextClickListener(this))
        requireView().findViewById<TextView>(R.id.yesterdayEstimateText)
            .setOnClickListener(YesterdayEstimateTextClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the two detail links open an activity; clicks with any other id do nothing.
     */
    override fun onClickView(v: View) {
        when (v.id) {
            R.id.cashWithdrawDetail -> {
                startActivity(Intent(context, WithdrawRecordActivity::class.java))
            }
            R.id.incomeCalcDetail -> {
                startActivity(Intent(context, OrderSettledDetailActivity::class.java))
            }
        }
    }

    /**
     * The observer is bound to this fragment's lifecycle, so it is removed when the fragment is
     * destroyed.
     */
    internal fun observeIncome() {
        Analytics.getInstance().getIncomeLiveData()
            .observe(
                this,
                IncomeObserver(
                    this
                )
            )
    }

    /**
     * A null resource or a nonzero code leaves every view as it was. Amounts go through the rmb_s
     * format string, while the two pay counts are assigned to the text as they are.
     */
    fun bindUserIncome(rd: Resource<UserIncomeBean>?) {
        rd?.apply {
            if (code == 0) {
                requireView().findViewById<TextView>(R.id.lastMonthCalcIncomeValue)
                    .text =
                    getString(R.string.rmb_s).format(data?.monthPurchaseIncome)
                requireView().findViewById<TextView>(R.id.thisMonthEstimateIncomeValue)
                    .text =
                    getString(R.string.rmb_s).format(data?.monthPurchaseEstimate)
                requireView().findViewById<TextView>(R.id.lastMonthEstimateIncomeValue)
                    .text =
                    getString(R.string.rmb_s).format(data?.lastMonthEstimate)
                requireView().findViewById<TextView>(R.id.todayPaymentSlipValue)
                    .text = data?.todayPayCount
                requireView().findViewById<TextView>(R.id.todayEstimateValue)
                    .text =
                    getString(R.string.rmb_s).format(data?.todayIncome)
                requireView().findViewById<TextView>(R.id.yesterdayPaymentSlipValue)
                    .text = data?.yesterdayPayCount
                requireView().findViewById<TextView>(R.id.yesterdayEstimateValue)
                    .text =
                    getString(R.string.rmb_s).format(data?.yesterdayIncome)
            }
        }
    }


    /**
     * Called from the LiveData observed in onSupportVisible and follows the same rule as
     * bindUserIncome: null or a nonzero code changes nothing. It writes the same four
     * today/yesterday views as bindUserIncome, so whichever runs last decides what they show.
     */
    internal fun bindRechargeIncome(rd: Resource<RechargeIncomeBean>?) {
        rd?.apply {
            if (code == 0) {
                requireView().findViewById<TextView>(R.id.lastMonthCalcRechargeValue).text =
                    getString(R.string.rmb_s).format(data?.rechargeShareAmount)
                requireView().findViewById<TextView>(R.id.lastMonthEstimateRechargeValue).text =
                    getString(R.string.rmb_s).format(data?.lastMonthRechargeShare)
                requireView().findViewById<TextView>(R.id.todayPaymentSlipValue).text =
                    data?.todayRechargeCount
                requireView().findViewById<TextView>(R.id.todayEstimateValue).text =
                    getString(R.string.rmb_s).format(data?.todayRechargeShare)
                requireView().findViewById<TextView>(R.id.yesterdayPaymentSlipValue).text =
                    data?.yesterdayRechargeCount
                requireView().findViewById<TextView>(R.id.yesterdayEstimateValue).text =
                    getString(R.string.rmb_s).format(data?.yesterdayRechargeShare)
            }
        }
    }
}
