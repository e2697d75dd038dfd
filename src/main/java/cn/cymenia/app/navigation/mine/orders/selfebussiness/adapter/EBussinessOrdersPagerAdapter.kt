/*
 * Builds one SelfEbussinessOrderFragment per tab, and the titles list sets both the tab count and
 * the tab labels.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment

class EBussinessOrdersPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    var titles = arrayListOf<String>()

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position].toString()
    }

    /**
     * The fragment argument is the page index minus one. Page 0 passes -1, page 1 passes 0, and so
     * on.
     */
    override fun getItem(position: Int): SelfEbussinessOrderFragment =
        SelfEbussinessOrderFragment.newInstance(position - 1)


}
