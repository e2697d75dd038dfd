/*
 * Swaps custom tab views as the selection changes: the selected tab gets a view built by the
 * activity, a deselected tab drops its custom view, and reselection changes nothing.
 */
package cn.rensatix.app

import android.widget.TextView
import cn.cymenia.app.features.goods.ui.detail.HaitaoHomePageActivity
import com.google.android.material.tabs.TabLayout

class HaitaoTabListener(val activity: HaitaoHomePageActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView = null
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val selectedView: TextView = activity.createTabView(tab)
        tab?.customView = selectedView
    }
}
