/*
 * Shows the circle section as tabs: each time the fragment becomes visible it builds a
 * CirclePageAdapter on its child fragment manager, titles it from a string array, attaches it to
 * the ViewPager and links the TabLayout, which creates one tab per page.
 */
package cn.cymenia.app.navigation.circle

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseMainFragment
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.circle.adapter.CirclePageAdapter

import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.fragment_main_nav_circle.*

class MainNavCircleFragment : BaseMainFragment() {
    private lateinit var mCirclePageAdapter: CirclePageAdapter
    // Opens targetFragment through startSibling rather than inside the pager.
    fun startChildFragment(targetFragment: BaseSupportFragment) {
        startSibling(targetFragment)
    }

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        // The adapter and titles are set up once, when the fragment is first shown.
        mCirclePageAdapter = CirclePageAdapter(childFragmentManager)
        val titles = resources.getStringArray(R.array.tao_fen_circle_type)
        mCirclePageAdapter.titles = titles
        val pager: ViewPager = circleViewpager
        pager.adapter = mCirclePageAdapter
        // Keeping every page alive off-screen means switching tabs does not recreate the page
        // fragments.
        pager.offscreenPageLimit = mCirclePageAdapter.count

        val tabLayout: TabLayout = circleTabLayout
        tabLayout.setupWithViewPager(circleViewpager)
    }

    override fun onImmersionInit() {
        // Nothing is set up when immersionBar is null.
        immersionBar?.statusBarView(statusBarView)
            ?.statusBarDarkFont(true)
            ?.init()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_nav_circle
    }

    companion object {

        @JvmStatic
        fun newInstance(): MainNavCircleFragment {
            return MainNavCircleFragment()
        }
    }


}
