package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.incomext.ecommerce.XtECommerceFragment

/** Pull to refresh on the e-commerce income page: loads its figures again. */
class RefreshListener3(private val fragment: XtECommerceFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.loadIncome(true)
}
