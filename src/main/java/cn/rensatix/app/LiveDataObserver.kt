/*
 * Turns a loaded e-commerce income result into category cards for the fragment's list.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.incomext.ecommerce.XtECommerceFragment
import cn.cymenia.domin.bean.order.XtIncomeDetailBean

/** Shows the e-commerce income result as category cards; the refresh spinner stops whatever the result. */
class LiveDataObserver(private val fragment: XtECommerceFragment) : Observer<Resource<List<XtIncomeDetailBean>>> {
    override fun onChanged(res: Resource<List<XtIncomeDetailBean>>?) {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        // A null result has a null status, so it returns here too and the old cards stay.
        if (res?.status != Resource.SUCCESS) return
        // Clearing first keeps only the latest result; without it, each refresh would add a second
        // set of cards.
        fragment.mItems.clear()
        fragment.mItems.addAll(CategoryItem.of(res.data))
        fragment.mAdapter.notifyDataSetChanged()
    }
}
