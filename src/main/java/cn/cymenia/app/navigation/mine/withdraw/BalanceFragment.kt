/*
 * Hosts five titled balance tabs in a NoScrollViewPager linked to a TabLayout. The pager adapter
 * uses the child fragment manager, so its pages are nested in this fragment. offscreenPageLimit
 * equals the adapter's count, so each page stays alive once it has been created.
 */
package cn.cymenia.app.navigation.mine.withdraw

import android.os.Bundle
import android.view.View
import cn.rensatix.app.ArrayUtils
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.mine.fans.BalancePagerAdapter
import cn.cymenia.app.widget.NoScrollViewPager
import com.google.android.material.tabs.TabLayout

class BalanceFragment : BaseSupportFragment() {
    companion object {
        const val ARG_TYPE: String = "TYPE"

        @JvmStatic
        fun newInstance(type: Int) = BalanceFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
            }
        }
    }


    private lateinit var pagerAdapter: BalancePagerAdapter

    override fun getLayoutId(): Int = R.layout.fragment_withdraw_balance

    override fun initViews(view: View) {
        super.initViews(view)
        pagerAdapter = BalancePagerAdapter(childFragmentManager).apply {
            titles = ArrayUtils.toList("全部", "淘宝天猫", "拼多多", "京东", "唯品会")
        }

        requireView().findViewById<NoScrollViewPager>(R.id.balanceViewPager).apply {
            adapter = pagerAdapter
            // Setting the limit to the page count keeps every tab alive, so switching tabs does
            // not rebuild the pages.
            offscreenPageLimit = pagerAdapter.count
        }
        // Tab labels come from the pager adapter's page titles, so the titles must be set first.
        requireView().findViewById<TabLayout>(R.id.fansTabLayout)
            .setupWithViewPager(requireView().findViewById<NoScrollViewPager>(R.id.balanceViewPager))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
