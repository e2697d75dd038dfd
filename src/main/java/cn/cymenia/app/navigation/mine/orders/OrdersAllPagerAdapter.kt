/*
 * Pager adapter that makes one OrdersAllFragment per title, all sharing the order type and
 * platform set here. Call setTitles, setOrderType and setPlatForm before the pager asks for pages,
 * because getItem reads these fields when it creates each page.
 */
package cn.cymenia.app.navigation.mine.orders

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OrdersAllPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Holds the caller's list itself, so the page count follows that list's size.
     */
    private var titles: ArrayList<String> = arrayListOf()

    private var orderType: Int = 1
    private var platForm: String = ""

    fun setTitles(titles: ArrayList<String>) {
        this.titles = titles
    }

    fun setOrderType(orderType: Int) {
        this.orderType = orderType
    }

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Every branch passes the same arguments. Tabs 0 to 3 (all, paid, settled, invalid) become the
     * order states -1, 0, 1 and 2, as the order filter sends them.
     */
    override fun getItem(position: Int): Fragment {
        return when(orderType){
            1-> OrdersAllFragment.newInstance(orderType,position - 1, platForm)
            2-> OrdersAllFragment.newInstance(orderType,position - 1, platForm)
            else-> OrdersAllFragment.newInstance(orderType,position - 1, platForm)
        }

    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    fun setPlatForm(platForm: String) {
        this.platForm = platForm
    }

}
