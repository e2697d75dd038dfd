/*
 * Pager adapter for two withdraw tabs, withdraw then balance. Its page count equals the size of
 * the title list, so it shows no pages until updateTitles is called.
 */
package cn.cymenia.app.navigation.mine.fans

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.cymenia.app.navigation.mine.withdraw.BalanceFragment
import cn.cymenia.app.navigation.mine.withdraw.WithdrawFragment

class WithdrawPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var titles: List<String> = emptyList()

    fun updateTitles(titles: List<String>) {
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> WithdrawFragment.newInstance(position)
        1 -> BalanceFragment.newInstance(position)
        else -> WithdrawFragment.newInstance(0)
    }

    override fun getCount() = titles.size

    /**
     * position must be below titles.size; getCount keeps the pager within that range.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles[position]

}
