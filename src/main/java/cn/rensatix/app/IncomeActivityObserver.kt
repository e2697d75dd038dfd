/*
 * Turns a loaded activity income result into category cards for the fragment's list.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.incomext.activity.XtIncomeActivityFragment
import cn.cymenia.domin.bean.order.XtIncomeDetailBean

/** Shows the activity income result as category cards; the refresh spinner stops whatever the result. */
class IncomeActivityObserver(private val fragment: XtIncomeActivityFragment) : Observer<Resource<List<XtIncomeDetailBean>>> {
    override fun onChanged(res: Resource<List<XtIncomeDetailBean>>?) {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        // A null result has a null status, so it returns here as well and leaves the list as it
        // was.
        if (res?.status != Resource.SUCCESS) return
        // Clearing before adding keeps only the latest result; without it, every refresh would
        // stack a second set of cards.
        fragment.items.clear()
        fragment.items.addAll(CategoryItem.of(res.data))
        fragment.adapter.notifyDataSetChanged()
    }
}
