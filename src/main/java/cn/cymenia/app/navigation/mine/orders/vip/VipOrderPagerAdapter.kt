/*
 * Gives one VipOrderFragment per title, each built with position + 1 as type and order state -1;
 * the page count equals the titles list size.
 */
package cn.cymenia.app.navigation.mine.orders.vip

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VipOrderPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var titles: ArrayList<String> = ArrayList()

    fun setTitles(titles: ArrayList<String>) {
        this.titles = titles
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return VipOrderFragment.newInstance(position + 1, -1)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
