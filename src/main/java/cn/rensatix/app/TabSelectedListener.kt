package cn.rensatix.app

import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEBussinessOrdersActivity
import com.google.android.material.tabs.TabLayout

/** Shows the selected order tab in the large tab view and the others plain. */
class TabSelectedListener(private val activity: SelfEBussinessOrdersActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView = SelfEBussinessOrdersActivity.createTabViewFor(activity, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView = null
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
