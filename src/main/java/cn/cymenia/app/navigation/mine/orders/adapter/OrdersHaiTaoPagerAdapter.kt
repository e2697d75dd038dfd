/*
 * Pager adapter with one HaiTaoOrderFragment per title; each fragment receives its page position,
 * starting at 0, and the title list alone sets the page count.
 */
package cn.cymenia.app.navigation.mine.orders.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.cymenia.app.navigation.mine.orders.HaiTaoOrderFragment

class OrdersHaiTaoPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private var titles: ArrayList<String> = arrayListOf()

    fun setTitles(titles: ArrayList<String>) {
        this.titles = titles
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return HaiTaoOrderFragment.newInstance(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
