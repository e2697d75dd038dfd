/*
 * Supplies one OrderFragment per tab title; the page count equals the titles list size, and each
 * page's order type is its position plus one.
 */
package cn.cymenia.app.navigation.mine.orders

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OrderPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    internal var titles = ArrayList<String>()

    fun setTitles(list: ArrayList<String>) {
        titles = list
    }

    override fun getCount(): Int = titles.size

    /**
     * Position 0 gives type 1 and position 2 gives type 3.
     */
    override fun getItem(p0: Int): Fragment = OrderFragment.newInstance(p0 + 1)

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

}
