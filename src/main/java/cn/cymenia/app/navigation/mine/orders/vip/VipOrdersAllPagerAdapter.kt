/*
 * Builds one VipOrderFragment per title, choosing each page's order state from its position
 * through a mapping picked by the state set with setState. With state 1, positions 0 to 4 map to
 * 0, 1, 3, 4, 5. With state 2 they map to -1, 1, 2, 3, 4, and any other state always gives -1.
 * getItem runs only when a page is created, so setState must come first to affect pages.
 */
package cn.cymenia.app.navigation.mine.orders.vip

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class VipOrdersAllPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private var titles: ArrayList<String> = ArrayList()

    /**
     * The default 1 selects the first mapping.
     */
    private var state = 1

    fun setTitles(titles: ArrayList<String>) {
        this.titles = titles
    }

    fun setState(state: Int) {
        this.state = state
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        // Example: state 1 at position 2 gives order state 3; positions past 4 fall back to the
        // first tab's value.
        if (state == 1) {
            return when (position) {
                0 -> VipOrderFragment.newInstance(state, 0)
                1 -> VipOrderFragment.newInstance(state, 1)
                2 -> VipOrderFragment.newInstance(state, 3)
                3 -> VipOrderFragment.newInstance(state, 4)
                4 -> VipOrderFragment.newInstance(state, 5)
                else -> {
                    VipOrderFragment.newInstance(state, 0)
                }
            }
        } else if (state == 2) {
            return when (position) {
                0 -> VipOrderFragment.newInstance(state, -1)
                1 -> VipOrderFragment.newInstance(state, 1)
                2 -> VipOrderFragment.newInstance(state, 2)
                3 -> VipOrderFragment.newInstance(state, 3)
                4 -> VipOrderFragment.newInstance(state, 4)
                else -> {
                    VipOrderFragment.newInstance(state, -1)
                }
            }
        }
        // Reached only for state values other than 1 and 2.
        return VipOrderFragment.newInstance(state, -1)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
