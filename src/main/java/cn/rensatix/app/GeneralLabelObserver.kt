/*
 * Responds to the label list loading by storing the labels, drawing tabs and starting the first
 * goods load.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment
import cn.cymenia.domin.bean.circle.GeneralLabel

class GeneralLabelObserver(
    val fragment: DiscoverGoodStuffFragment
) : Observer<Resource2<List<GeneralLabel>>> {
    override fun onChanged(wd: Resource2<List<GeneralLabel>>?) {
        // Results that are not Success are ignored.
        if (wd is Resource2.Success) {
            // The labels are copied into a new list, so later edits to fragment.labels do not
            // touch the response data.
            fragment.labels = ArrayList(wd.data)
            // The first label becomes the request's label; with no labels there is none.
            fragment.req.cateId = wd.data.firstOrNull()?.id
            fragment.renderTabs(wd.data)
            // The spinner is turned on by code before loading, because setting isRefreshing does
            // not call the refresh listener. cateId is set above so that this load uses the first
            // label.
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.goodStuffRefreshLayout).isRefreshing = true
            fragment.loadGoods(true, false)
        }
    }

}
