/*
 * Keeps TabLayout's standard pager-switching listener and adds styling of each tab's custom view.
 * The selected tab gets the highlight background and marks its time and status labels selected.
 * The unselected tab loses its background and clears both labels.
 */
package cn.rensatix.app

import cn.cymenia.app.features.goods.ui.GoodsSpikeActivity
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class SpikeTabListener(
    private val owner: GoodsSpikeActivity,
    pager: ViewPager
) : TabLayout.ViewPagerOnTabSelectedListener(pager) {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Calling super first keeps the ViewPager moving to the tab's page before the styling.
        super.onTabSelected(tab)
        val customView = tab.getCustomView()
        customView?.setBackgroundResource(R.drawable.spike_text_bg)
        customView?.findViewById<TextView>(R.id.spikeTime)?.setSelected(true)
        customView?.findViewById<TextView>(R.id.spikeStatus)?.setSelected(true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        super.onTabUnselected(tab)
        // Here the tab may be null, and a null tab or one without a custom view is left unstyled.
        if (tab != null) {
            val view = tab.getCustomView()
            view?.setBackground(null as Drawable?)
            view?.findViewById<TextView>(R.id.spikeTime)?.setSelected(false)
            view?.findViewById<TextView>(R.id.spikeStatus)?.setSelected(false)
        }
    }
}
