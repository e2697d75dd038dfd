/*
 * Supplies a ViewPager's pages. titles sets the page count and tab text, while getItem maps each
 * position to a fixed fragment type. Assigning titles calls notifyDataSetChanged so the pager
 * reads the new count.
 */
package cn.cymenia.app.navigation.circle.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.rensatix.app.ArrayUtils
import cn.cymenia.app.navigation.circle.FindGoodsGoodFragment
import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment
import cn.cymenia.app.navigation.circle.goodStuff.FindGoodsMyShopWindowFragment

class FindGoodsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var titles = ArrayUtils.emptyList<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // 返回页面数量
    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Index 0 gives the discover page and 1 gives the goods fragment with its index; 2 and
            // above all give a shop-window fragment, so four titles would give two of those.
            0 -> DiscoverGoodStuffFragment.newInstance("")
            1 -> FindGoodsGoodFragment.newInstance(position)
            else -> FindGoodsMyShopWindowFragment.newInstance()
        }
    }

    // 返回ViewPager顶部的标题
    override fun getPageTitle(position: Int): CharSequence? {
        // Reads titles directly; positions stay below getCount, which equals titles.size.
        return titles[position]
    }
}
