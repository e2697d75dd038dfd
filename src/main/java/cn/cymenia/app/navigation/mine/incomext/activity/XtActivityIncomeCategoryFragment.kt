/*
 * Shows one category's activity-income list with pull-to-refresh, load-more paging and a time-zone
 * picker for each row. onCreate reads the category from the arguments. initViews builds the reused
 * request and the adapter, then starts the first load. Each load goes through loadData, which
 * sends the same request to the view model and observes the result with the refresh and load-more
 * flags. Taps on a row's expand view reach onItemChildClick, which opens the picker for that row's
 * time zones.
 */
package cn.cymenia.app.navigation.mine.incomext.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.ActivityIncomeUseCase
import cn.rensatix.app.IncomeCategoryObserver
import cn.rensatix.app.IncomeCategoryRefreshListener
import cn.rensatix.app.PickerBuilder
import cn.rensatix.app.R
import cn.rensatix.app.TimeZoneSelectListener
import cn.cymenia.app.base.ui.BaseViewModelFragment
import cn.cymenia.app.navigation.mine.incomext.XtIncomeVM
import cn.rensatix.app.toDisplayText
import cn.cymenia.domin.bean.order.XtActivityIncomeBean
import cn.cymenia.domin.bean.order.XtActivityIncomeTimeZones
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class XtActivityIncomeCategoryFragment : BaseViewModelFragment(), BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener {
    private fun showTimeZones(data: List<XtActivityIncomeTimeZones>?) {
        // Null or empty lists open no picker; this also covers taps on rows whose filter icon the
        // adapter has hidden.
        if (CollectionUtils.isEmpty(data)) {
            return
        }
        // Labels are added in the same order as data, and data itself is passed to the listener,
        // so position i in the picker options and in data refer to the same time zone.
        val list = arrayListOf<String>()
        data?.forEach {
            list.add(it.timeZone.toDisplayText())
        }
        PickerBuilder(context,TimeZoneSelectListener(this, data)).build().apply {
            this.setOptions(list)
            this.show()
        }
    }

    /**
     * Null until onCreate reads the arguments; it stays null without arguments, and the request
     * code then falls back to category 0.
     */
    private var category: Int? = null
    lateinit var incomeViewModel: XtIncomeVM
    lateinit var adapter: XtActivityIncomeAdapter
    lateinit var request: ActivityIncomeUseCase.Request
    override fun initImmersionBar(): ViewModel? {
        incomeViewModel = ViewModelProvider(this).get(XtIncomeVM::class.java)
        return incomeViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so a missing category also becomes
            // 0.
            category = it.getInt(ARG_CATEGORY)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's data list; an item that is not an XtActivityIncomeBean
        // gives null and so no picker.
        val item = adapter?.data?.get(position)
        val activityIncome = item as? XtActivityIncomeBean
        if (view?.id == R.id.activityIncomeTimeFilterExpand) {
            showTimeZones(activityIncome?.availableTimeZones)
        }
    }

    override fun onLoadMoreRequested() {
        loadData(false, true)
    }

    override fun initViews(view: View) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(IncomeCategoryRefreshListener(this))
        // request and adapter are lateinit, so loadData and the load-more callback must not run
        // before this method has set them.
        request = ActivityIncomeUseCase.Request(category ?: 0)
        adapter = XtActivityIncomeAdapter()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list reaches its end.
        adapter.setOnLoadMoreListener(this, recyclerView)
        adapter.setOnItemChildClickListener(this)
        loadData(true, false)

    }

    fun loadData(refresh: Boolean, loadMore: Boolean) {
        if (refresh) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        }
        // The request is reused so its paging state is kept; only the category is updated.
        request.category = category ?: 0
        incomeViewModel.fetchActivityIncome(request, refresh, loadMore).observe(this, IncomeCategoryObserver(this, refresh, loadMore))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xt_activity_income_category
    }

    companion object {
        const val ARG_CATEGORY = "xticcty"

        @JvmStatic
        fun newInstance(category: Int) = XtActivityIncomeCategoryFragment().also {
            val bundle = Bundle()
            bundle.putInt(ARG_CATEGORY, category)
            it.arguments = bundle
        }
    }


}
