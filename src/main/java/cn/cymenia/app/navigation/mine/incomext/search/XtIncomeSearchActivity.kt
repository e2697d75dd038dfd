/*
 * Shows income details for one day or one month, chosen by the search type passed through launch.
 * initViews reads the extras, adds a reset button to the top bar, labels the current period and
 * registers the empty and category item binders before the first load. Tapping the period label
 * opens a date picker. The reset button returns the date and calendar to the present and reloads.
 * Each load builds a detail request from the date string and observes the view model's result with
 * IncomeObserver2.
 */
package cn.cymenia.app.navigation.mine.incomext.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.BirthDatePicker
import cn.rensatix.app.CategoryItem
import cn.rensatix.app.DateSelectListener
import cn.rensatix.app.EmptyItem
import cn.rensatix.app.IncomeObserver2
import cn.rensatix.app.IncomeRequest
import cn.rensatix.app.R
import cn.rensatix.app.SearchEventHandler
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.getColorById
import cn.cymenia.app.navigation.mine.incomext.XtIncomeCategoryVB
import cn.cymenia.app.navigation.mine.incomext.XtIncomeEmptyVB
import cn.cymenia.app.navigation.mine.incomext.XtIncomeVM
import com.blankj.utilcode.util.TimeUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.activity_xt_income_search.*
import kotlinx.android.synthetic.main.activity_base_topbar.topBar
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class XtIncomeSearchActivity : BaseTopBarActivity() {

    /**
     * Both extras are read back in initViews with a default of 0, and any search type other than
     * TYPE_DAY, including that default 0, is handled as a month search.
     */
    companion object Launcher {
        const val KEY_SEARCH_TYPE = "icsty"
        const val KEY_INCOME_TYPE = "incomty"
        const val TYPE_DAY = 1
        const val TYPE_MONTH = 2
        const val DATE_PATTERN_DAY = "yyyy-MM-dd"
        const val DATE_PATTERN_MONTH = "yyyy-MM"
        fun launch(context: Context, searchType: Int, incomeType: Int) {
            context.startActivity(Intent(context, XtIncomeSearchActivity::class.java).apply {
                putExtra(KEY_SEARCH_TYPE, searchType)
                putExtra(KEY_INCOME_TYPE, incomeType)
            })
        }
    }

    private var searchType: Int = 0

    private var incomeType: Int = 0

    private lateinit var incomeVM: XtIncomeVM

    lateinit var adapter: MultiTypeAdapter

    lateinit var items: MutableList<Any>

    /**
     * Starts at the current moment and is handed to the picker as its preselected date; the reset
     * button sets it back to now.
     */
    var calendar: Calendar = Calendar.getInstance().apply { time }

    /**
     * Formatted period sent in each request: ten characters in yyyy-MM-dd form for a day search,
     * or seven in yyyy-MM form for a month search.
     */
    var date: String = ""

    override fun createViewModel(): ViewModel? {
        incomeVM = ViewModelProvider(this).get(XtIncomeVM::class.java)
        return incomeVM
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // searchType must be read before formatDate runs below, because formatDate branches on
        // this field rather than on a parameter.
        searchType = intent.getIntExtra(KEY_SEARCH_TYPE, 0)
        incomeType = intent.getIntExtra(KEY_INCOME_TYPE, 0)
        initRightButton(searchType)
        if (TYPE_DAY == searchType) {
            val today = TimeUtils.date2String(Date(System.currentTimeMillis()), DATE_PATTERN_DAY)
            setTimeRangeText(today)
        } else {
            val monthToday =
                TimeUtils.date2String(Date(System.currentTimeMillis()), DATE_PATTERN_MONTH)
            setTimeRangeText(monthToday)
        }
        timeRang.setOnClickListener(this)
        adapter = MultiTypeAdapter()
        items = ArrayList()
        // MultiTypeAdapter needs a binder for every item class it will show, so both are
        // registered before the adapter is attached; CategoryItem rows also get the income type
        // and a SearchEventHandler bound to this activity.
        adapter.register(EmptyItem::class.java, XtIncomeEmptyVB())
        adapter.register(CategoryItem::class.java, XtIncomeCategoryVB(incomeType, SearchEventHandler(this)))
        date = formatDate(Date(System.currentTimeMillis()))
        adapter.items = items
        recyclerView.adapter = adapter
        loadData()
    }

    override fun getTitleRes(): Int = R.string.title_income_search

    override fun getLayoutId(): Int = R.layout.activity_xt_income_search

    override fun onClickSafe(view: View?) {
        when (view?.id) {
            me.jessyan.peach.shop.R.id.timeRang -> {
                showDatePicker(searchType)
            }
            // Reset: the date, the picker's preselected calendar and the label all return to the
            // present period before the data is reloaded.
            R.id.qmui_topbar_right_income_search_id -> {
                date = formatDate(Date(System.currentTimeMillis()))
                calendar = Calendar.getInstance().apply { time }
                setTimeRangeText(date)
                loadData()
            }

        }
    }

    override fun initData() {}

    private fun initRightButton(type: Int) {
        // Both branches use the same view id, so onClickSafe handles the today and this-month
        // buttons in one case.
        val button = if (TYPE_DAY == type) {
            topBar.addRightTextButton(
                R.string.title_income_search_today,
                R.id.qmui_topbar_right_income_search_id
            )
        } else {
            topBar.addRightTextButton(R.string.title_income_search_month, R.id.qmui_topbar_right_income_search_id)
        }
        button.setOnClickListener(this)
        button.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
    }

    private fun showDatePicker(type: Int) {
        // Fields shown in the picker: year and month, plus day when searching by day
        val checkArray =
            if (TYPE_DAY == type) booleanArrayOf(
                true,
                true,
                true,
                false,
                false,
                false
            ) else booleanArrayOf(true, true, false, false, false, false)
        val picker =
            BirthDatePicker(this, DateSelectListener(this)).setVisibleFields(checkArray)
        // The selectable range starts at a fixed first day (Calendar months are zero-based, so 0
        // is the first month) and ends at the moment the picker opens, since endDate keeps the
        // current time from getInstance.
        val startDate = Calendar.getInstance()
        startDate.set(2018, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.time
        picker.setDateRange(startDate, endDate)
            .setDate(calendar)
            .setSubmitColor(getColorById(R.color.colorBlack))
            .setCancelColor(getColorById(R.color.colorBlack))
            .build()
            .show()
    }

    /**
     * Sizes the line under the label to the measured pixel width of the new text, dropping the
     * fraction, so a width of 83.6 becomes 83 and the line follows the text length.
     */
    fun setTimeRangeText(text: String) {
        timeRang.text = text
        val dateWidth = timeRang.paint.measureText(text)
        val params = timeLineView.layoutParams
        params.width = dateWidth.toInt()
        timeLineView.layoutParams = params
    }

    /**
     * Day search yields yyyy-MM-dd and every other type yields yyyy-MM, matching the format of the
     * label set in initViews.
     */
    fun formatDate(date: Date): String {
        return if (TYPE_DAY == searchType) {
            TimeUtils.date2String(date, DATE_PATTERN_DAY)
        } else {
            TimeUtils.date2String(date, DATE_PATTERN_MONTH)
        }
    }

    /**
     * Shows progress, then observes whatever fetchIncomeDetail returns for the current date string
     * with a new IncomeObserver2 bound to this activity.
     */
    fun loadData() {
        showProgress()
        val request = IncomeRequest.IncomeDetailRequest(date, 0)
        incomeVM.fetchIncomeDetail(request).observe(this, IncomeObserver2(this))
    }
}
