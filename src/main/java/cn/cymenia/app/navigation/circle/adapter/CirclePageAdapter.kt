/*
 * Pages one CircleSubFragment per title, and reassigning titles refreshes the pager.
 */
package cn.cymenia.app.navigation.circle.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.cymenia.app.navigation.circle.CircleSubFragment

class CirclePageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var titles = arrayOf<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        // Page numbers are one-based: position 0 asks for newInstance(1).
        return CircleSubFragment.newInstance(position + 1)
    }

    /**
     * Throws if the position is outside titles.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
