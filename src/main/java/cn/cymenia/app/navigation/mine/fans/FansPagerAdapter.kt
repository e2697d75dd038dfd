/*
 * Builds the fans tabs: the page count and titles come from `titles`, and each position becomes a
 * FansFragment.
 */
package cn.cymenia.app.navigation.mine.fans

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.rensatix.app.ArrayUtils

class FansPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var titles = ArrayUtils.emptyList<String>()

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        // Fan types count from 1: position 0 gives "1" and position 2 gives "3".
        return FansFragment.newInstance("${position + 1}")
    }

    override fun getCount(): Int {
        return titles.size
    }

}
