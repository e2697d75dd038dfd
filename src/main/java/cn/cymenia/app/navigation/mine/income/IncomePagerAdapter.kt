/*
 * Gives the income pager one IncomeFragment per title, using the page position as the fragment's
 * income type.
 */
package cn.cymenia.app.navigation.mine.income

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class IncomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var titles: ArrayList<String> = arrayListOf()

    fun setTitles(titles: ArrayList<String>) {
        this.titles = titles
    }

    override fun getCount(): Int {
        // Stays zero until setTitles runs, so the pager has no pages until titles are set.
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        // Position 0 maps to TYPE_ONLINE and position 1 to TYPE_RECHARGE.
        return IncomeFragment.newInstance(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
