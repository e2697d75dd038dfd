/*
 * Supplies one XtActivityIncomeCategoryFragment per entry in titles, so titles must be filled
 * before the pager asks for pages; page 0 gets category 0 and every other position gets category
 * -1.
 */
package cn.cymenia.app.navigation.mine.incomext.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class XtActivityIncomePagerAdapter constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var titles: ArrayList<String> = arrayListOf()
    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment {
        val category = when (position) {
            0 -> 0
            else -> -1
        }
        return XtActivityIncomeCategoryFragment.newInstance(category)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
