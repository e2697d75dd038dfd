/*
 * One observer class serves two screens, picked by the secondary constructor that built it, so
 * exactly one of the two references is set. The IncomeFragment path hands the raw result over for
 * binding. The XtIncomeAllFragment path stops its spinner and, on success, rebuilds its category
 * cards.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.income.IncomeFragment
import cn.cymenia.app.navigation.mine.incomext.all.XtIncomeAllFragment
import cn.cymenia.domin.bean.order.UserIncomeBean
import cn.cymenia.domin.bean.order.XtIncomeDetailBean

/** Shows an income result: the category cards of XtIncomeAllFragment, or the figures of IncomeFragment. */
class IncomeObserver private constructor(
    private val allFragment: XtIncomeAllFragment?,
    private val incomeFragment: IncomeFragment?
) : Observer<Resource<Any?>> {
    constructor(fragment: XtIncomeAllFragment) : this(fragment, null)
    constructor(fragment: IncomeFragment) : this(null, fragment)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(res: Resource<Any?>?) {
        incomeFragment?.bindUserIncome(res as Resource<UserIncomeBean>?)
        // This returns for the IncomeFragment case, where allFragment is null.
        val fragment = allFragment ?: return
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        if (res?.status != Resource.SUCCESS) return
        fragment.mItems.clear()
        fragment.mItems.addAll(CategoryItem.of(res.data as List<XtIncomeDetailBean>?))
        fragment.mAdapter.notifyDataSetChanged()
    }
}
