/*
 * Shows the estimated income for one month as a list of daily amounts and lets the user pick
 * another month from a date picker. initViews registers the DailyIncomes binder on a
 * MultiTypeAdapter backed by the incomes list, and it stores the current year and zero-based
 * month. initData then labels the selector and requests that month. loadMonthIncome asks the view
 * model for a LiveData, and IncomeDetailObserver2 observes it against this activity's lifecycle.
 */
package cn.cymenia.app.navigation.mine.incomext

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.rensatix.app.BirthDatePicker
import cn.rensatix.app.IncomeDetailObserver2
import cn.rensatix.app.MonthIncomeUseCase
import cn.rensatix.app.R
import cn.rensatix.app.TimeSelectListener
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.getColorById
import cn.cymenia.domin.bean.order.DailyIncomes
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.activity_xt_income_month_detail.*
import kotlinx.android.synthetic.main.activity_base_topbar.topBar
import java.util.Calendar

class XtIncomeMonthDetailActivity : BaseTopBarActivity() {

    var calendar: Calendar = Calendar.getInstance().apply { time }
    lateinit var mAdapter: MultiTypeAdapter
    private lateinit var mInComeVM: XtIncomeVM
    private lateinit var mReq: MonthIncomeUseCase.MonthIncomeRequest

    /**
     * The same list instance is handed to the adapter as its items.
     */
    var incomes = arrayListOf<DailyIncomes>()

    private lateinit var mMonthBenefitAdapter: XtIncomeMonthDetailAdapter

    var month: Int = 0
    var year: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_xt_income_month_detail

    /**
     * year and month are only assigned here, so initData and showTimePicker depend on this running
     * first; with the defaults of 0 the label would read 0-1.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        time_select.setOnClickListener(this)
        topBar.setTitle("本月预估收益详情")
        mMonthBenefitAdapter = XtIncomeMonthDetailAdapter()
        mAdapter = MultiTypeAdapter()
        mAdapter.apply {
            register(DailyIncomes::class, mMonthBenefitAdapter)
            items = incomes
            notifyDataSetChanged()
        }
        monthRecycle.adapter = mAdapter
        monthRecycle.layoutManager = LinearLayoutManager(this@XtIncomeMonthDetailActivity)
        // Calendar.MONTH is zero-based, so March is stored as 2, and every formatted string adds
        // 1.
        month = Calendar.getInstance().get(Calendar.MONTH)
        year = Calendar.getInstance().get(Calendar.YEAR)
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.time_select -> showTimePicker()
        }
    }

    /**
     * The label and the request use the same unpadded text, so month 2 gives a string ending in -3
     * rather than -03.
     */
    override fun initData() {
        with(time_select) {
            text = String.format("${year}-${month + 1}")
        }
        loadMonthIncome(String.format("${year}-${month + 1}"))
    }

    override fun createViewModel(): ViewModel {
        mInComeVM = ViewModelProvider(this).get(XtIncomeVM::class.java)
        return mInComeVM
    }

    /**
     * Only the first two of the six picker fields are shown, and the picker opens on the calendar
     * field, which starts at the current time.
     */
    private fun showTimePicker() {
        BirthDatePicker(this@XtIncomeMonthDetailActivity, TimeSelectListener(this@XtIncomeMonthDetailActivity))
            .setShownFields(booleanArrayOf(true, true, false, false, false, false))
            .setRange(Calendar.getInstance().apply {
                set(year, month - 2, 1)
            }, Calendar.getInstance().apply { time })
            .setSelectedDate(calendar)
            .setSubmitColor(getColorById(R.color.colorBlack))
            .setCancelColor(getColorById(R.color.colorBlack))
            .build()
            .show()
    }

    /**
     * Each call creates a new request and a new LiveData with its own observer, and the progress
     * indicator is shown before the fetch starts.
     */
    fun loadMonthIncome(time: String) {
        showProgress()
        mReq = MonthIncomeUseCase.MonthIncomeRequest(time)
        mInComeVM
            .fetchMonthIncome(mReq)
            .observe(this@XtIncomeMonthDetailActivity, IncomeDetailObserver2(this@XtIncomeMonthDetailActivity))
    }

}
