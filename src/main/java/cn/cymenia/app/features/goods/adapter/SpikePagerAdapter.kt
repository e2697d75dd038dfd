/*
 * Pages flash-sale goods lists, one fragment for each time-line entry in titles, with each entry's
 * desc used as the page title.
 */
package cn.cymenia.app.features.goods.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.cymenia.app.features.goods.ui.SpikeGoodsListFragment
import cn.cymenia.domin.improve.bean.FlashSaleTimeLineBean

class SpikePagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    /**
     * Assigning a new list notifies the pager. FragmentPagerAdapter can reuse fragments it already
     * made for a position instead of calling getItem again.
     */
    var titles: ArrayList<FlashSaleTimeLineBean> = ArrayList()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        // A null type is passed on as -1.
        return SpikeGoodsListFragment.newInstance(titles[position].type ?: -1)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position].desc
    }
}
