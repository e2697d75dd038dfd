/*
 * Supplies one CategoryMallFragment per entry of the mall_cate_name string array, turning each
 * title into a platform code with GoodsConverter.cateNameToPlatform and using the same title as
 * the tab label.
 */
package cn.cymenia.app.navigation.mall

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.rensatix.app.GoodsConverter
import cn.rensatix.app.R
import com.blankj.utilcode.util.StringUtils

class MainMallPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var cateTitle = StringUtils.getStringArray(R.array.mall_cate_name)

    val iconResIds = intArrayOf(
        R.drawable.ic_mall_tb, R.drawable.ic_mall_jd, R.drawable.ic_mall_pdd,
        R.drawable.ic_mall_vph
    )

    override fun getCount(): Int {
        return cateTitle.size
    }

    override fun getItem(position: Int): Fragment {
        // A new fragment is created on each call, and its platform code travels in the arguments
        // bundle.
        return CategoryMallFragment.createInstance(GoodsConverter.cateNameToPlatform(cateTitle[position]))
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return cateTitle[position]
    }
}
