/*
 * Supplies the balance-detail pages for a ViewPager: the page count and tab titles come from
 * `titles`, and each position maps to a BalanceDetailFragment for a fixed code.
 */
package cn.cymenia.app.navigation.mine.fans

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.rensatix.app.ArrayUtils
import cn.cymenia.app.navigation.mine.withdraw.BalanceDetailFragment

class BalancePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Set this before attaching the adapter; getCount returns its size and getPageTitle indexes
     * it, so an empty list means no pages.
     */
    var titles = ArrayUtils.emptyList<String>()

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        // Positions 0 to 4 give "", "TB", "PD", "JD" and "VS"; any later position falls back to
        // "", like position 0.
        return when (position) {
            0 -> {
                BalanceDetailFragment.newInstance("")
            }
            1 -> {
                BalanceDetailFragment.newInstance("TB")
            }
            2 -> {
                BalanceDetailFragment.newInstance("PD")
            }
            3 -> {
                BalanceDetailFragment.newInstance("JD")
            }
            4 -> {
                BalanceDetailFragment.newInstance("VS")
            }
            else -> {
                BalanceDetailFragment.newInstance("")
            }
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

}
