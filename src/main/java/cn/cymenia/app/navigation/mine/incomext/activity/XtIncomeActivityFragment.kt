/*
 * Shows an income summary list built on a MultiTypeAdapter that renders EmptyItem rows with
 * XtIncomeEmptyVB and CategoryItem rows with XtIncomeActivityVB. initViews wires the refresh
 * listener, registers both binders, attaches the items list and triggers the first load. loadData
 * asks the view model for income details and hands the result to IncomeActivityObserver, with this
 * fragment as lifecycle owner.
 */
package cn.cymenia.app.navigation.mine.incomext.activity

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.CategoryItem
import cn.rensatix.app.EmptyItem
import cn.rensatix.app.IncomeActivityItemClickListener
import cn.rensatix.app.IncomeActivityObserver
import cn.rensatix.app.IncomeActivityRefreshListener
import cn.rensatix.app.IncomeRequest
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseViewModelFragment
import cn.cymenia.app.navigation.mine.incomext.XtIncomeEmptyVB
import cn.cymenia.app.navigation.mine.incomext.XtIncomeVM
import com.drakeet.multitype.MultiTypeAdapter

@Deprecated("Replaced by XtIncomeCategoryFragment")
class XtIncomeActivityFragment : BaseViewModelFragment() {
    lateinit var incomeViewModel: XtIncomeVM
    lateinit var adapter: MultiTypeAdapter
    /**
     * The same list instance is given to the adapter, so changes to items appear on screen only
     * after the adapter is notified.
     */
    lateinit var items: MutableList<Any>

    override fun initImmersionBar(): ViewModel? {
        incomeViewModel = ViewModelProvider(this).get(XtIncomeVM::class.java)
        return incomeViewModel
    }

    fun loadData(refresh: Boolean) {
        val request = IncomeRequest.IncomeDetailRequest("", 0)
        incomeViewModel.fetchIncomeDetail(request).observe(this, IncomeActivityObserver(this))
    }

    override fun initViews(view: View) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(IncomeActivityRefreshListener(this))
        adapter = MultiTypeAdapter()
        items = mutableListOf()
        adapter.register(EmptyItem::class.java, XtIncomeEmptyVB())
        // The click listener built from this fragment goes to the binder, which passes it on to
        // the inner grid adapter of every row.
        adapter.register(CategoryItem::class.java, XtIncomeActivityVB(IncomeActivityItemClickListener(this)))
        adapter.items = items
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        loadData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xt_income_activity
    }

    companion object {

        @JvmStatic
        fun newInstance() = XtIncomeActivityFragment().apply {

        }
    }



}
