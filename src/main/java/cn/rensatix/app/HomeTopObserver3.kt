/*
 * Builds the home screen's top tabs from a HomeTopBean resource. On Success it hides the progress
 * and the error view and creates a fresh pager adapter. It binds that adapter to the view pager
 * and tab layout, keeps tab selection in sync with paging, and loads the background and top ads.
 * Every other state, null included, hides the progress and shows the error view.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.navigation.home.MainHomePagerAdapter
import cn.cymenia.app.navigation.home.MainNavHomeFragment
import cn.cymenia.domin.improve.bean.HomeTopBean
import cn.cymenia.domin.improve.bean.TopLabelBean
import com.google.android.material.tabs.TabLayout

class HomeTopObserver3(@JvmField val fragment: MainNavHomeFragment) : Observer<Resource2<HomeTopBean>> {
    override fun onChanged(b: Resource2<HomeTopBean>?) {
        when (b) {
            is Resource2.Success -> {
                fragment.dismissProgress()
                fragment.errorView?.hide()
                // The adapter is replaced before the context check, so even on an early return the
                // fragment holds a new adapter that is not attached to the pager.
                fragment.mainHomePagerAdapter = MainHomePagerAdapter(fragment.childFragmentManager)
                val context = fragment.context ?: return
                val data = b.data
                if (data.topLabels == null) {
                    return
                }
                fragment.mainHomePagerAdapter.setData(context, data.topLabels as ArrayList<TopLabelBean>)
                fragment.requireView().findViewById<ViewPager>(R.id.homeViewpager).adapter = fragment.mainHomePagerAdapter
                // Keeping as many offscreen pages as there are tabs means no tab's page is
                // destroyed once created.
                fragment.requireView().findViewById<ViewPager>(R.id.homeViewpager).offscreenPageLimit =
                    fragment.mainHomePagerAdapter.count
                fragment.requireView().findViewById<TabLayout>(R.id.homeTabLayout)
                    .setupWithViewPager(fragment.requireView().findViewById<ViewPager>(R.id.homeViewpager))
                // Each page change calls selectTab with the new index, and selectTab(0) below
                // marks the first tab at the start.
                fragment.requireView().findViewById<ViewPager>(R.id.homeViewpager).addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        fragment.selectTab(position)
                    }
                })
                fragment.selectTab(0)
                fragment.loadBackgroundImage(data.back)
                fragment.loadTopAds(data.banner)
            }
            is Resource2.Loading -> {
                fragment.dismissProgress()
                fragment.showErrorView()
            }
            is Resource2.Error -> {
                fragment.dismissProgress()
                fragment.showErrorView()
            }
            else -> {
                //未知
                fragment.dismissProgress()
                fragment.showErrorView()
            }
        }
    }

}
