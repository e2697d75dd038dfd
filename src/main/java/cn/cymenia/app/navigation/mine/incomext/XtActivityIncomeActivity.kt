package cn.cymenia.app.navigation.mine.incomext

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import cn.rensatix.app.ArrayUtils
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.navigation.mine.incomext.activity.XtActivityIncomePagerAdapter
import com.google.android.material.tabs.TabLayout

/**
 * Hosts two tabs, current-period activity income and historical activity income, in a ViewPager
 * that is linked to a TabLayout. It needs no view model and loads nothing itself, so
 * createViewModel returns null and initData is empty; all the work happens in initViews, which
 * builds the pager adapter, sets its titles and connects the tabs.
 */
class XtActivityIncomeActivity : BaseTopBarActivity() {
    override fun initData() {}
    override fun getLayoutId(): Int {
        return R.layout.activity_xt_incode
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun getTitleRes(): Int {
        return R.string.title_activity_income
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val pagerAdapter = XtActivityIncomePagerAdapter(supportFragmentManager)
        // Titles are set before the adapter is attached, so they are already in place when the
        // TabLayout is linked to the pager.
        pagerAdapter.titles = ArrayList(
            ArrayUtils.listOf(
                "本期活动收益",
                "历史活动收益"
            )
        )

        findViewById<ViewPager>(R.id.xtActIncomeCateViewpager).adapter = pagerAdapter
        // A limit equal to the page count keeps every page alive, so switching tabs never destroys
        // and recreates a page.
        findViewById<ViewPager>(R.id.xtActIncomeCateViewpager).offscreenPageLimit =
            pagerAdapter.count
        // setupWithViewPager creates one tab per page and takes each tab's label from the
        // adapter's page titles.
        findViewById<TabLayout>(R.id.xtActIncomeTabLayout).setupWithViewPager(
            findViewById(
                R.id.xtActIncomeCateViewpager
            )
        )
    }
}
