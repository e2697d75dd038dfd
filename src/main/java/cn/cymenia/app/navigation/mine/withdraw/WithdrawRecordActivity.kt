/*
 * Hosts two record tabs in a ViewPager backed by WithdrawPagerAdapter, with the TabLayout bound to
 * the pager.
 */
package cn.cymenia.app.navigation.mine.withdraw

import android.os.Bundle
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.navigation.mine.fans.WithdrawPagerAdapter
import kotlinx.android.synthetic.main.activity_withdraw_record.*

class WithdrawRecordActivity : BaseSupportActivity() {

    private lateinit var mWithDrawPagerAdapter: WithdrawPagerAdapter
    override fun getLayoutId() = R.layout.activity_withdraw_record
    override fun getTitleRes() = R.string.title_withdraw_record
    override fun createViewModel() = null

    override fun initData() {}

    override fun initViews(savedInstanceState: Bundle?) {
        mWithDrawPagerAdapter = WithdrawPagerAdapter(supportFragmentManager)
        // Titles are set before the adapter is attached, so setupWithViewPager reads them for the
        // tabs.
        mWithDrawPagerAdapter.updateTitles(listOf("提现记录", "结算记录"))
        fansViewPager.adapter = mWithDrawPagerAdapter
        // The limit equals the page count, so every page stays alive once created.
        fansViewPager.offscreenPageLimit = mWithDrawPagerAdapter.count
        fansTabLayout.setupWithViewPager(fansViewPager)
    }

    override fun initFragments(savedInstanceState: Bundle?) {}


}
