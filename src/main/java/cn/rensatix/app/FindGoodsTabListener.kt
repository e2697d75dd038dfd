/*
 * Gives the selected tab a custom view built by the fragment and removes that view when the tab is
 * unselected.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.MainNavFindGoodsFragment
import com.google.android.material.tabs.TabLayout

class FindGoodsTabListener(@JvmField val fragment: MainNavFindGoodsFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A view is built on every selection but installed only when the tab has none. Clearing it
        // on unselection lets the next selection install a fresh one.
        val view = fragment.createTabView(tab)
        if (tab?.customView == null) {
            tab?.customView = view
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView = null
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // no-op
    }

}
