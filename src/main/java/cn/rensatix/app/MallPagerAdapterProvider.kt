/*
 * Returns a lambda creating a MallPagerAdapter over this fragment and its mallViewPager, which may
 * be null.
 */
package cn.rensatix.app

import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.navigation.mall.MainNavXtFragment

val MainNavXtFragment.mallAdapterProvider get() = { MallPagerAdapter(this, view?.findViewById<ViewPager>(R.id.mallViewPager)) }
