/*
 * Shows a swipe-to-refresh list of income entries. initImmersionBar creates the view model, and
 * initViews wires the refresh listener and a MultiTypeAdapter, then starts the first load.
 * loadData asks XtIncomeVM for income detail and observes the result with an IncomeObserver bound
 * to this fragment. The adapter draws CategoryItem entries with XtIncomeAllVB and EmptyItem
 * entries with XtIncomeEmptyVB, taking both from mItems.
 */
package cn.cymenia.app.navigation.mine.incomext.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.CategoryItem
import cn.rensatix.app.EmptyItem
import cn.rensatix.app.IncomeObserver
import cn.rensatix.app.IncomeRequest
import cn.rensatix.app.ItemClickCallback2
import cn.rensatix.app.R
import cn.rensatix.app.RefreshListener2
import cn.cymenia.app.base.ui.BaseViewModelFragment
import cn.cymenia.app.navigation.mine.incomext.XtIncomeEmptyVB
import cn.cymenia.app.navigation.mine.incomext.XtIncomeVM
import cn.cymenia.app.navigation.mine.incomext.all.adapter.XtIncomeAllVB
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.fragment_xt_income_all.*

/**
 * 收入 - 全部
 */
@Deprecated(message = "Replaced by XtIncomeCategoryFragment")
class XtIncomeAllFragment : BaseViewModelFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = XtIncomeAllFragment()
    }

    // It is assigned only in initImmersionBar, so loadData throws
    // UninitializedPropertyAccessException if it runs before that.
    lateinit var mInComeVM: XtIncomeVM
    lateinit var mAdapter: MultiTypeAdapter
    lateinit var mItems: MutableList<Any>

    override fun initImmersionBar(): ViewModel? {
        // ViewModelProvider(this) scopes the view model to this fragment, so it lives as long as
        // the fragment does.
        mInComeVM = ViewModelProvider(this)[XtIncomeVM::class.java]
        return mInComeVM
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xt_income_all
    }

    fun loadData(isRefresh: Boolean) {
        val request = IncomeRequest.IncomeDetailRequest("", 0)
        mInComeVM.fetchIncomeDetail(request).observe(this, IncomeObserver(this))
    }

    override fun initViews(view: android.view.View) {
        swipeRefresh.setOnRefreshListener(RefreshListener2(this))
        // The spinner shows at once because loadData is called at the end of this method.
        swipeRefresh.isRefreshing = true
        mAdapter = MultiTypeAdapter()
        mItems = mutableListOf()
        mAdapter.apply {
            register(CategoryItem::class.java, XtIncomeAllVB(
                    itemClick = ItemClickCallback2(this@XtIncomeAllFragment)
            ))
            register(EmptyItem::class.java, XtIncomeEmptyVB())
            // This hands mItems to the adapter as its items. The registrations above come first so
            // that each item class has a binder by the time rows are bound.
            items = mItems
        }
        recyclerView.adapter = mAdapter
        loadData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
