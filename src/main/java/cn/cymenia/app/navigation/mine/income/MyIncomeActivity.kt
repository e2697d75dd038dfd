/*
 * Hosts the income screen: a tabbed pager of IncomeFragment pages, a help button in the top bar,
 * and an asset fetch whose results go to IncomeAssetObserver. createViewModel stores the
 * AssetViewModel that initData reads later. Because the field is lateinit, createViewModel must
 * run before initData.
 */
package cn.cymenia.app.navigation.mine.income

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.rensatix.app.HelpClickListener
import cn.rensatix.app.IncomeAssetObserver
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.navigation.mine.AssetViewModel
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.QMUITopBar

class MyIncomeActivity : BaseSupportActivity() {

    private lateinit var mAssetViewModel: AssetViewModel

    override fun getLayoutId() = R.layout.activity_my_income

    override fun getTitleRes() = R.string.title_my_income

    override fun initFragments(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // Each call starts a fetch and observes it for as long as this activity's lifecycle lasts.
        mAssetViewModel.fetchAsset().observe(
            this,
            IncomeAssetObserver(this))
    }

    override fun initViews(savedInstanceState: Bundle?) {

        val adapter = IncomePagerAdapter(supportFragmentManager)

        // The order of titles sets both the tab labels and the page types. Two titles give
        // positions 0 and 1, which the adapter turns into the online page and the recharge page.
        adapter.setTitles(
            arrayListOf(
                getString(R.string.online_income),
                getString(R.string.other_income)
            )
        )

        findViewById<ViewPager>(R.id.incomeViewPager).adapter = adapter
        // Setting the offscreen limit to the page count, 2 here, keeps both fragments alive while
        // the user switches tabs.
        findViewById<ViewPager>(R.id.incomeViewPager).offscreenPageLimit =
            adapter.count
        // The tab labels come from the adapter's getPageTitle, so the titles must be set before
        // this call.
        findViewById<TabLayout>(R.id.incomeTabLayout).setupWithViewPager(
            findViewById(
                R.id.incomeViewPager
            ))

        findViewById<QMUITopBar>(R.id.topBar).addRightImageButton(
            R.drawable.ic_help_black_v,
            R.id.qmui_topbar_income_right_view_id
        ).apply {
            setChangeAlphaWhenPress(true)
            setOnClickListener(HelpClickListener(this@MyIncomeActivity))
        }
    }

    override fun createViewModel(): ViewModel? {
        mAssetViewModel = ViewModelProvider(this).get(AssetViewModel::class.java)
        return mAssetViewModel
    }

}
