/*
 * Turns the brand category result into the brand home screen's tabs and pages. Each category
 * becomes one BrandHomeFragment keyed by its cateId and one tab titled by its name. With no usable
 * categories, the activity's error view toggles instead.
 */
package cn.rensatix.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.features.brand.BrandHomeActivity
import cn.cymenia.app.features.brand.BrandHomeFragment
import cn.cymenia.domin.improve.bean.brand.BrandCategoryBean
import com.google.android.material.tabs.TabLayout

/** The brand categories arrived: one tab and page of brands each; without them the error view shows. */
class BrandHomeObserver(private val activity: BrandHomeActivity) : Observer<Resource2<*>> {
    override fun onChanged(rd: Resource2<*>?) {
        // An error, a payload that is not a list, or a list holding no BrandCategoryBean all come
        // out null or empty here.
        val categories = ((rd as? Resource2.Success<*>)?.data as? List<*>)?.filterIsInstance<BrandCategoryBean>()
        if (categories.isNullOrEmpty()) {
            activity.toggleErrorView()
            return
        }
        val pager = activity.findViewById<ViewPager>(R.id.brandViewPager)
        pager.adapter = object : FragmentStatePagerAdapter(
            activity.supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = categories.size

            override fun getItem(position: Int): Fragment = BrandHomeFragment.newInstance(categories[position].cateId)

            override fun getPageTitle(position: Int): CharSequence = categories[position].cateName.orEmpty()
        }
        // This runs after the adapter is set, so the tabs are built from that adapter's page
        // titles.
        activity.findViewById<TabLayout>(R.id.brandTabLayout).setupWithViewPager(pager)
    }
}
